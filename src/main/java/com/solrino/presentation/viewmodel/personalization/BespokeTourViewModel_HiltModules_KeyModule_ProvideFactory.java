/*
 * Returns the bespoke tour key module's constant string after Dagger's non-null check, which
 * throws on null.
 */
package com.solrino.presentation.viewmodel.personalization;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class BespokeTourViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BespokeTourViewModel_HiltModules$KeyModule.provide());
  }
}
