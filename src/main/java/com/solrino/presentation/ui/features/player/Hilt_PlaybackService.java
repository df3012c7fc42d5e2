/*
 * Base for PlaybackService, a media session service. It lazily creates one ServiceComponentManager
 * per instance and casts that manager's component to PlaybackService_GeneratedInjector to fill the
 * service's fields. Injection happens once, at the start of onCreate, before the media session
 * service runs its own setup.
 */
package com.solrino.presentation.ui.features.player;

import androidx.media3.session.MediaSessionService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PlaybackService extends MediaSessionService implements GeneratedComponentManager {
  // Generated Component holder
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so that a second call, for example an explicit one after onCreate, does nothing.
   */
  private boolean injected = false;

  /**
   * Returns component holder as {@code ServiceComponentManager}.
   *
   * <p>It uses a lazy pattern with double-checked locking.
   */
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second null check inside the lock stops two racing threads from each creating a
        // manager. Because the field is volatile, other threads see the finished instance.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((PlaybackService_GeneratedInjector) this.generatedComponent()).injectPlaybackService(
          UnsafeCasts.<PlaybackService>unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    // Inject at the beginning of onCreate
    inject();
    // Fields are already set when the superclass setup starts, so anything it triggers can use
    // them.
    super.onCreate();
  }
}
