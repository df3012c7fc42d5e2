/*
 * Returns the offline search view model's string key after Dagger's non-null check, so a null
 * value throws instead of being returned.
 */
package com.solrino.presentation.viewmodel.offline.search;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class OfflineSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OfflineSearchViewModel_HiltModules$KeyModule.provide());
  }
}
