/*
 * configureDrm takes a DRM instance, a byte array and a player id and does nothing with them.
 */
package app.media.drm;

import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.ExoMediaDrm;

public abstract class ExoMediaDrmHelper {
    public static void configureDrm(ExoMediaDrm exoMediaDrm, byte[] bytes, PlayerId playerId) {
    }
}
