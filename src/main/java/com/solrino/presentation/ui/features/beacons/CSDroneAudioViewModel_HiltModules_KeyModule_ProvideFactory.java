/*
 * Returns the drone audio key string after checkNotNullFromProvides, which throws on null, so the
 * key is never null.
 */
package com.solrino.presentation.ui.features.beacons;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class CSDroneAudioViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CSDroneAudioViewModel_HiltModules$KeyModule.provide());
  }
}
