/*
 * Returns a constant string holding the fully qualified name of the FontSizeViewModel class.
 */
package com.solrino.presentation.ui.features.profilepage.screens.accessibility;

public abstract class FontSizeViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.solrino.presentation.ui.features.profilepage.screens.accessibility.FontSizeViewModel";
  }
}
