/*
 * Returns the fixed binding key for BeaconViewModel from its key module and throws if that key is
 * null.
 */
package com.solrino.presentation.ui.features.beacons;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class BeaconViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BeaconViewModel_HiltModules$KeyModule.provide());
  }
}
