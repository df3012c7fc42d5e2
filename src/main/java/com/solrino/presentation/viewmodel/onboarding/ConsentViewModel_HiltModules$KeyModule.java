/*
 * Returns the fully qualified consent view model class name as a constant.
 */
package com.solrino.presentation.viewmodel.onboarding;

public abstract class ConsentViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.solrino.presentation.viewmodel.onboarding.ConsentViewModel";
  }
}
