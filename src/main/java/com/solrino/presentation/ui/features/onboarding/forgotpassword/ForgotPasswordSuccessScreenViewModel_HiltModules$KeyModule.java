/*
 * Returns the fully qualified class name of ForgotPasswordSuccessScreenViewModel as a fixed string
 * key for that view model.
 */
package com.solrino.presentation.ui.features.onboarding.forgotpassword;

public abstract class ForgotPasswordSuccessScreenViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.solrino.presentation.ui.features.onboarding.forgotpassword.ForgotPasswordSuccessScreenViewModel";
  }
}
