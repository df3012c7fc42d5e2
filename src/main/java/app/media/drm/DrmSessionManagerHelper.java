/*
 * Default bodies for DrmSessionManager calls: prepare and release do nothing, and asking for a
 * session reference returns the shared EMPTY reference.
 */
package app.media.drm;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;

public abstract class DrmSessionManagerHelper {
    public static void prepareSessionManager(DrmSessionManager drmSessionManager) {
    }

    public static void releaseSessionManager(DrmSessionManager drmSessionManager) {
    }

    public static DrmSessionManager.DrmSessionReference createSessionReference(DrmSessionManager drmSessionManager, DrmSessionEventListener.EventDispatcher eventDispatcher, Format format) {
        // Every argument is ignored, so the same EMPTY reference comes back for any format or
        // dispatcher.
        return DrmSessionManager.DrmSessionReference.EMPTY;
    }
}
