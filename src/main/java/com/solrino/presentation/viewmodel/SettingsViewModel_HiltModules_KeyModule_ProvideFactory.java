/*
 * Returns the settings view model's string key after Dagger's non-null check, so a null value
 * fails here and is never handed on.
 */
package com.solrino.presentation.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class SettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SettingsViewModel_HiltModules$KeyModule.provide());
  }
}
