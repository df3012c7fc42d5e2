/*
 * Returns the location permission key module's constant string after Dagger's non-null check,
 * which throws instead of passing null on.
 */
package com.solrino.presentation.viewmodel.onboarding;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class LocationPermissionViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LocationPermissionViewModel_HiltModules$KeyModule.provide());
  }
}
