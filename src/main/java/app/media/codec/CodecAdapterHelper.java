/*
 * Returns false for any adapter and listener, null included, without looking at either argument.
 */
package app.media.codec;

import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;

public abstract class CodecAdapterHelper {
    public static boolean isAsyncSupported(MediaCodecAdapter mediaCodecAdapter, MediaCodecAdapter.OnBufferAvailableListener onBufferAvailableListener) {
        return false;
    }
}
