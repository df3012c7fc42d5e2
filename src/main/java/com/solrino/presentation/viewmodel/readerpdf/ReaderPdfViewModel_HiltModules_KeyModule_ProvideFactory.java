/*
 * Returns the PDF reader key module's constant string after Dagger's non-null check, which throws
 * on null.
 */
package com.solrino.presentation.viewmodel.readerpdf;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class ReaderPdfViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ReaderPdfViewModel_HiltModules$KeyModule.provide());
  }
}
