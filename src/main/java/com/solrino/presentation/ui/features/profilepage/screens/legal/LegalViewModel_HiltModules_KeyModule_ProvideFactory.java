/*
 * Forwards the LegalViewModel KeyModule string through Dagger's checkNotNullFromProvides, which
 * throws on null and otherwise returns it unchanged.
 */
package com.solrino.presentation.ui.features.profilepage.screens.legal;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class LegalViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LegalViewModel_HiltModules$KeyModule.provide());
  }
}
