/*
 * Passes the splash key module's constant string through Dagger's non-null check, which throws on
 * null, and returns it unchanged.
 */
package com.solrino.presentation.viewmodel.offline.splash;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class OfflineSplashViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OfflineSplashViewModel_HiltModules$KeyModule.provide());
  }
}
