/*
 * Returns the fully qualified AppViewModel class name as a constant string.
 */
package com.solrino.presentation.viewmodel;

public abstract class AppViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.solrino.presentation.viewmodel.AppViewModel";
  }
}
