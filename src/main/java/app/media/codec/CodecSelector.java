/*
 * Media3 decoder selector that returns MediaCodecUtil's decoder list for the requested format,
 * with no filtering or reordering of its own.
 */
package app.media.codec;

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import java.util.List;

/**
 * Implements MediaCodecSelector with the decoders that MediaCodecUtil lists for the format.
 */
public final class CodecSelector implements MediaCodecSelector {
    @Override
    public List<MediaCodecInfo> getDecoderInfos(
            String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder)
            throws MediaCodecUtil.DecoderQueryException {
        // The secure and tunneling flags pass straight through, and a failed codec query reaches
        // the caller as DecoderQueryException.
        return MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
    }
}
