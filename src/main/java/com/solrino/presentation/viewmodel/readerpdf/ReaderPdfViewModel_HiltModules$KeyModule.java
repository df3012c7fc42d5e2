/*
 * Returns the fully qualified PDF reader view model class name as a constant.
 */
package com.solrino.presentation.viewmodel.readerpdf;

public abstract class ReaderPdfViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.solrino.presentation.viewmodel.readerpdf.ReaderPdfViewModel";
  }
}
