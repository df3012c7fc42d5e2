/*
 * Static hooks for the start and end of a track selection's use; both ignore their argument and
 * return at once, so calling them has no effect.
 */
package app.media.support;

import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

public abstract class TrackSelectionNoOps {
    public static void onSelectionStarted(ExoTrackSelection selection) {
    }

    public static void onSelectionEnded(ExoTrackSelection selection) {
    }
}
