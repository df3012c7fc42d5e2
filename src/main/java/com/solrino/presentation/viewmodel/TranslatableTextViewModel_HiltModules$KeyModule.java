package com.solrino.presentation.viewmodel;

/**
 * Supplies the key under which the view model is bound.
 */
public abstract class TranslatableTextViewModel_HiltModules$KeyModule {
  /**
   * Must equal the view model's fully qualified class name. Update it if the class is renamed or
   * moved.
   */
  public static String provide() {
    return "com.solrino.presentation.viewmodel.TranslatableTextViewModel";
  }
}
