package com.solrino.android.v2.application;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Holds the application's component; SolrinoApplication inherits that setup.
 */
public abstract class Hilt_SolrinoApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The component is built on the first generatedComponent() call, over this application as its
   * context, and kept for the life of the process.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerSolrinoApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_SolrinoApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so the graph exists before any other start-up code.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // Repeat calls do nothing, so the application is injected at most once.
    if (!injected) {
      injected = true;
      ((SolrinoApplication_GeneratedInjector) generatedComponent()).injectSolrinoApplication(UnsafeCasts.<SolrinoApplication>unsafeCast(this));
    }
  }
}
