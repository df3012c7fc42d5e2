/*
 * Returns the scan view model's string key after passing it through Dagger's non-null check, which
 * throws if the value is null.
 */
package com.solrino.presentation.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class ScanViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ScanViewModel_HiltModules$KeyModule.provide());
  }
}
