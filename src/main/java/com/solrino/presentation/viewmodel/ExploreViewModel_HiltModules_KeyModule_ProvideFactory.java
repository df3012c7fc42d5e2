/*
 * Returns the ExploreViewModel KeyModule string after Dagger's checkNotNullFromProvides, which
 * throws if it were null.
 */
package com.solrino.presentation.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class ExploreViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ExploreViewModel_HiltModules$KeyModule.provide());
  }
}
