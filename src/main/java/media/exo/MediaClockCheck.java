/*
 * Reports every media clock as not stalled, ignoring its argument.
 */
package media.exo;

import androidx.media3.exoplayer.MediaClock;

public abstract class MediaClockCheck {
    public static boolean isClockStalled(MediaClock standaloneMediaClock) {
        return false;
    }
}
