/*
 * Returns the notifications permission key module's constant string after Dagger's non-null check,
 * which throws instead of passing null on.
 */
package com.solrino.presentation.viewmodel.onboarding;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class NotificationsPermissionViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NotificationsPermissionViewModel_HiltModules$KeyModule.provide());
  }
}
