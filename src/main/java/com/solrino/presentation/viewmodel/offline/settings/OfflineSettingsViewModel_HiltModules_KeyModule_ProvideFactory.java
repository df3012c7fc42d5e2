/*
 * Passes the key module's constant class-name string through Dagger's non-null check, which throws
 * rather than handing on null, and returns it unchanged.
 */
package com.solrino.presentation.viewmodel.offline.settings;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class OfflineSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OfflineSettingsViewModel_HiltModules$KeyModule.provide());
  }
}
