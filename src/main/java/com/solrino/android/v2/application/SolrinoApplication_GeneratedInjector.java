package com.solrino.android.v2.application;

/**
 * Hilt_SolrinoApplication casts its component to this type and calls it once, in onCreate.
 */
public interface SolrinoApplication_GeneratedInjector {
  void injectSolrinoApplication(SolrinoApplication solrinoApplication);
}
