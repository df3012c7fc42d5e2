/*
 * Returns the fully qualified class name of the CSAsmr intro view model as a constant string key.
 */
package com.solrino.presentation.viewmodel.beacons.csasmr;

public abstract class CSAsmrIntroViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.solrino.presentation.viewmodel.beacons.csasmr.CSAsmrIntroViewModel";
  }
}
