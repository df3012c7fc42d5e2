/*
 * Returns the fully qualified walk-through view model class name as a constant.
 */
package com.solrino.presentation.viewmodel.onboarding;

public abstract class WalkThroughViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.solrino.presentation.viewmodel.onboarding.WalkThroughViewModel";
  }
}
