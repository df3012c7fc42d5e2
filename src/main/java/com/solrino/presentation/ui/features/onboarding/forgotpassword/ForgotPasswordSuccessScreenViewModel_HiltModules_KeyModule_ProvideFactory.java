/*
 * Returns the forgot-password success key string after checkNotNullFromProvides, which throws on
 * null, so the key handed out is never null.
 */
package com.solrino.presentation.ui.features.onboarding.forgotpassword;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class ForgotPasswordSuccessScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ForgotPasswordSuccessScreenViewModel_HiltModules$KeyModule.provide());
  }
}
