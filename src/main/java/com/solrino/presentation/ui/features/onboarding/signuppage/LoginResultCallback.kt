/*
 * Connects the Facebook login callback to a suspended coroutine. Each outcome first unregisters
 * the callback from the login manager and then resumes the waiting continuation. Success resumes
 * with the LoginResult, and cancel or error resumes with null.
 */
package com.solrino.presentation.ui.features.onboarding.signuppage

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

class LoginResultCallback(
    private val loginManager: LoginManager,
    private val callbackManager: CallbackManager,
    private val continuation: CancellableContinuation<LoginResult?>,
) : FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult) {
        loginManager.unregisterCallback(callbackManager)
        continuation.resume(result)
    }

    override fun onCancel() {
        loginManager.unregisterCallback(callbackManager)
        continuation.resume(null)
    }

    /**
     * The exception is dropped, so the caller can't tell an error apart from a cancellation, since
     * both give null.
     */
    override fun onError(error: FacebookException) {
        loginManager.unregisterCallback(callbackManager)
        continuation.resume(null)
    }
}
