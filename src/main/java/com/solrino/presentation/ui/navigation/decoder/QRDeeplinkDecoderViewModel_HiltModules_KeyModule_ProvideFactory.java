/*
 * Forwards the QRDeeplinkDecoderViewModel KeyModule string through Dagger's
 * checkNotNullFromProvides, which throws on null, returning it unchanged.
 */
package com.solrino.presentation.ui.navigation.decoder;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class QRDeeplinkDecoderViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(QRDeeplinkDecoderViewModel_HiltModules$KeyModule.provide());
  }
}
