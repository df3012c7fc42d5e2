/*
 * Returns the fully qualified class name of CSDroneAudioViewModel as a fixed string key.
 */
package com.solrino.presentation.ui.features.beacons;

public abstract class CSDroneAudioViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.solrino.presentation.ui.features.beacons.CSDroneAudioViewModel";
  }
}
