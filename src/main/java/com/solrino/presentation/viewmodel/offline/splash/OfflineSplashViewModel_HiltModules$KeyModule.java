/*
 * Returns the fully qualified offline splash view model class name as a constant string.
 */
package com.solrino.presentation.viewmodel.offline.splash;

public abstract class OfflineSplashViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.solrino.presentation.viewmodel.offline.splash.OfflineSplashViewModel";
  }
}
