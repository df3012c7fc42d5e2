package com.solrino.presentation.ui.features.beacons;

/**
 * Supplies the key under which the view model is bound.
 */
public abstract class BeaconViewModel_HiltModules$KeyModule {
  /**
   * Must equal the view model's fully qualified class name. Update it if the class is renamed or
   * moved.
   */
  public static String provide() {
    return "com.solrino.presentation.ui.features.beacons.BeaconViewModel";
  }
}
