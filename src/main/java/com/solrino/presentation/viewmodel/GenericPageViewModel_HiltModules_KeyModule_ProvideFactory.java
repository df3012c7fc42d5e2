/*
 * Returns the GenericPageViewModel KeyModule string after Dagger's checkNotNullFromProvides, which
 * throws if it were null.
 */
package com.solrino.presentation.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class GenericPageViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GenericPageViewModel_HiltModules$KeyModule.provide());
  }
}
