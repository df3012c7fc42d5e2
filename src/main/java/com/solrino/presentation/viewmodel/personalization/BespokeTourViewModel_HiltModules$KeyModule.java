/*
 * Returns the fully qualified bespoke tour view model class name as a constant string.
 */
package com.solrino.presentation.viewmodel.personalization;

public abstract class BespokeTourViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.solrino.presentation.viewmodel.personalization.BespokeTourViewModel";
  }
}
