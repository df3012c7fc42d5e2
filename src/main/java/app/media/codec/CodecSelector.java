package app.media.codec;

import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;

/**
 * Implements MediaCodecSelector with no members declared here.
 */
public final class CodecSelector implements MediaCodecSelector {
}
