/*
 * Returns the user name key module's constant string after Dagger's non-null check, which throws
 * on null.
 */
package com.solrino.presentation.viewmodel.onboarding;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class UserNameViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UserNameViewModel_HiltModules$KeyModule.provide());
  }
}
