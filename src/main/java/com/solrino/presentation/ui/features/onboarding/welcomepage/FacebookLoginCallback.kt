/*
 * Turns the Facebook login manager's callback into the result of a suspended coroutine. On
 * success, cancel or error it first unregisters the callback from the callback manager and then
 * resumes the continuation, with the login result on success and null otherwise.
 */
package com.solrino.presentation.ui.features.onboarding.welcomepage

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class FacebookLoginCallback(
    private val loginManager: LoginManager,
    private val callbackManager: CallbackManager,
    private val continuation: CancellableContinuation<LoginResult?>
) : FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult) {
        loginManager.unregisterCallback(callbackManager)
        continuation.resume(result)
    }

    override fun onCancel() {
        loginManager.unregisterCallback(callbackManager)
        // Cancel and error both resume with null, so the caller cannot tell them apart.
        continuation.resume(null)
    }

    override fun onError(error: FacebookException) {
        loginManager.unregisterCallback(callbackManager)
        continuation.resume(null)
    }
}
