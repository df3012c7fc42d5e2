/*
 * Forwards TranslatableTextViewModel's fully qualified class-name key from its key module and
 * throws if that module returns null.
 */
package com.solrino.presentation.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class TranslatableTextViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TranslatableTextViewModel_HiltModules$KeyModule.provide());
  }
}
