/*
 * Accepts an offload listener and a support flag but performs no action.
 */
package media.exo;

import androidx.media3.exoplayer.ExoPlayer;

public abstract class AudioOffloadHelper {
    public static void setAudioOffload(ExoPlayer.AudioOffloadListener listener, boolean supported) {
    }
}
