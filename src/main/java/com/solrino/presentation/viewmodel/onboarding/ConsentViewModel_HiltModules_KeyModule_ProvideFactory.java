/*
 * Returns the consent key module's constant string after Dagger's non-null check, which throws if
 * that value were null.
 */
package com.solrino.presentation.viewmodel.onboarding;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class ConsentViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ConsentViewModel_HiltModules$KeyModule.provide());
  }
}
