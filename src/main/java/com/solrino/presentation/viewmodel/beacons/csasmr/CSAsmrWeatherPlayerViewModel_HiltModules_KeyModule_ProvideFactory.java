/*
 * Fetches the CSAsmr weather player view model's key from its key module and runs it through
 * Dagger's non-null check, which throws on null.
 */
package com.solrino.presentation.viewmodel.beacons.csasmr;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class CSAsmrWeatherPlayerViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CSAsmrWeatherPlayerViewModel_HiltModules$KeyModule.provide());
  }
}
