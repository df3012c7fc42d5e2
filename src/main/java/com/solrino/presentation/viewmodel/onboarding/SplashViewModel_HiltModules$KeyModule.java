/*
 * Returns the fully qualified splash view model class name as a constant.
 */
package com.solrino.presentation.viewmodel.onboarding;

public abstract class SplashViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.solrino.presentation.viewmodel.onboarding.SplashViewModel";
  }
}
