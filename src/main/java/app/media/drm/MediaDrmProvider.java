package app.media.drm;

import androidx.media3.exoplayer.drm.ExoMediaDrm;

/**
 * Declares no members of its own beyond implementing ExoMediaDrm.Provider.
 */
public final class MediaDrmProvider implements ExoMediaDrm.Provider {
}
