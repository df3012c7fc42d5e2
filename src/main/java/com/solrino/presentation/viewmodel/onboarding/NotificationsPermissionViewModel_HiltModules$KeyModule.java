/*
 * Returns the fully qualified notifications permission view model class name as a constant string.
 */
package com.solrino.presentation.viewmodel.onboarding;

public abstract class NotificationsPermissionViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.solrino.presentation.viewmodel.onboarding.NotificationsPermissionViewModel";
  }
}
