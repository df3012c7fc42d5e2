/*
 * Obtains the LanguageSelectorDelegate from DelegateModule with no dependencies, asking the module
 * again on every call. checkNotNullFromProvides throws if the module returns null.
 */
package com.solrino.presentation.di;

import com.solrino.presentation.ui.designsystem.view.sheet.language.LanguageSelectorDelegate;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class DelegateModule_ProvideLanguageSelectorDelegateFactory implements Provider<LanguageSelectorDelegate> {
  public static LanguageSelectorDelegate provideLanguageSelectorDelegate() {
    return Preconditions.checkNotNullFromProvides(DelegateModule.INSTANCE.provideLanguageSelectorDelegate());
  }
}
