/*
 * Returns the fully qualified user name view model class name as a constant.
 */
package com.solrino.presentation.viewmodel.onboarding;

public abstract class UserNameViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.solrino.presentation.viewmodel.onboarding.UserNameViewModel";
  }
}
