/*
 * Defines the two navigation events the success screen reacts to: going back or continuing.
 */
package com.solrino.presentation.ui.features.onboarding.forgotpassword

sealed class ForgotPasswordSuccessScreenAction {
    object OnBackClicked : ForgotPasswordSuccessScreenAction()

    object OnContinueClicked : ForgotPasswordSuccessScreenAction()
}
