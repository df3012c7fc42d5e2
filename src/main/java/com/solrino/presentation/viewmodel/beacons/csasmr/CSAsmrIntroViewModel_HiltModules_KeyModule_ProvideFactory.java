/*
 * Returns the CSAsmr intro view model's string key after Dagger's non-null check, so a null value
 * throws instead of being returned.
 */
package com.solrino.presentation.viewmodel.beacons.csasmr;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class CSAsmrIntroViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CSAsmrIntroViewModel_HiltModules$KeyModule.provide());
  }
}
