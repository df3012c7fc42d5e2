/*
 * Returns the fully qualified offline settings view model class name as a constant string.
 */
package com.solrino.presentation.viewmodel.offline.settings;

public abstract class OfflineSettingsViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.solrino.presentation.viewmodel.offline.settings.OfflineSettingsViewModel";
  }
}
