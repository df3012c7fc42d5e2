/*
 * ExoMediaDrm provider that hands each scheme UUID to the framework's default provider and returns
 * whatever instance that provider acquires.
 */
package app.media.drm;

import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import java.util.UUID;

public final class MediaDrmProvider implements ExoMediaDrm.Provider {
  @Override
  public ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
    return FrameworkMediaDrm.DEFAULT_PROVIDER.acquireExoMediaDrm(uuid);
  }
}
