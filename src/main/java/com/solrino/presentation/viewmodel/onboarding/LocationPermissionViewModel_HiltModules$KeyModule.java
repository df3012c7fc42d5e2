/*
 * Returns the fully qualified location permission view model class name as a constant string.
 */
package com.solrino.presentation.viewmodel.onboarding;

public abstract class LocationPermissionViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.solrino.presentation.viewmodel.onboarding.LocationPermissionViewModel";
  }
}
