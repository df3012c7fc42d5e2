/*
 * Ignores all renderer inputs: the timeout is always 10000 whatever the arguments, and reset and
 * volume scaling do nothing.
 */
package media.exo;

import androidx.media3.exoplayer.Renderer;

public abstract class RendererHelper {
    public static long getDefaultTimeout(Renderer renderer, long timeToTargetUs, long elapsedSinceStartOfLoopUs) {
        return 10000L;
    }

    public static void reset(Renderer renderer) {
    }

    public static void setVolumeScale(Renderer renderer, float scaledVolume, float nonScaledVolume) {
    }
}
