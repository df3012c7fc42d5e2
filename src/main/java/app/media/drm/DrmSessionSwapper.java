/*
 * Moves a hold from one DRM session to another, treating either side as optional.
 */
package app.media.drm;

import androidx.media3.exoplayer.drm.DrmSession;

public abstract class DrmSessionSwapper {
    public static void swapSession(DrmSession previousSession, DrmSession newSession) {
        if (previousSession == newSession) {
            return;
        }
        // Acquiring the new session before releasing the old one keeps a session held on both
        // sides from dropping to zero references in between; null sides are skipped.
        if (newSession != null) {
            newSession.acquire(null);
        }
        if (previousSession != null) {
            previousSession.release(null);
        }
    }
}
