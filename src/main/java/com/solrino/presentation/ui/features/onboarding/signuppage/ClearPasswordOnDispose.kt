/*
 * Returned from a DisposableEffect so that leaving composition resets the view model's password
 * input to empty.
 */
package com.solrino.presentation.ui.features.onboarding.signuppage

import androidx.compose.runtime.DisposableEffectResult

import com.solrino.presentation.auth.AuthViewModel

class ClearPasswordOnDispose(private val viewModel: AuthViewModel) : DisposableEffectResult {
    override fun dispose() {
        viewModel.onPasswordInputChanged("")
    }
}
