/*
 * Delegates email sign-up and sign-in, password reset, anonymous, Google and Facebook login to one
 * static auth helper. Network calls are suspend functions, while current-user state is read
 * through plain getters. Google sign-in takes two steps: signInWithGoogle begins the flow, and the
 * Intent that comes back must then be passed to onGoogleSignSuccess. Logout also clears the
 * CustomerIO identity.
 */
package com.solrino.presentation.auth

import android.content.Context
import android.content.Intent

import com.facebook.login.LoginResult
import com.renlevex.playservices.SolrinoFirebaseAuth
import com.google.android.gms.auth.api.identity.BeginSignInResult

import io.customer.sdk.CustomerIO

/**
 * Wraps SolrinoFirebaseAuth and turns each result into an AuthResponse. The context is used only
 * for Google sign-in.
 */
class AuthenticationDataSource(private val context: Context) {

    fun getUserId(): String? = SolrinoFirebaseAuth.getUserId()

    suspend fun firebaseAccountExist(email: String): AuthResponse<Boolean> {
        return SolrinoFirebaseAuth.firebaseAccountExist(email).toAuthResponse()
    }

    fun getUserEmail(): String? = SolrinoFirebaseAuth.getUserEmail()

    fun isUserAuthenticated(): Boolean = SolrinoFirebaseAuth.isUserAuthenticated()

    fun isUserSignedIn(): Boolean = SolrinoFirebaseAuth.isUserSignedIn()

    suspend fun loginAnonymous(): AuthResponse<Boolean> {
        return SolrinoFirebaseAuth.loginAnonymous().toAuthResponse()
    }

    suspend fun signUp(email: String, password: String) : AuthResponse<Boolean> {
        // The { true } lambda replaces the helper's success payload with true, which gives callers
        // an AuthResponse<Boolean>.
        return SolrinoFirebaseAuth.signUp(email, password).toAuthResponse { true }
    }

    suspend fun signIn(email: String, password: String) : AuthResponse<Boolean> {
        // Maps success to true in the same way as signUp.
        return SolrinoFirebaseAuth.signIn(email, password).toAuthResponse { true }
    }

    suspend fun forgotPassword(email: String) : AuthResponse<Boolean> {
        return SolrinoFirebaseAuth.forgotPassword(email).toAuthResponse()
    }

    suspend fun signInWithGoogle(): AuthResponse<BeginSignInResult> {
        return SolrinoFirebaseAuth.signInWithGoogle(context, "YOUR_GOOGLE_WEB_CLIENT_ID").toAuthResponse()
    }

    suspend fun onGoogleSignSuccess(intent: Intent): AuthResponse<GoogleAuthUser> {
        return SolrinoFirebaseAuth.onGoogleSignSuccess(intent)
            .toAuthResponse {
                // Copies the four profile fields into the presentation-layer GoogleAuthUser, and
                // Facebook results are mapped the same way below.
                GoogleAuthUser(
                    it.givenName, it.familyName, it.email, it.profileImageUrl
                )
            }
    }

    suspend fun onFacebookSignIn(result: LoginResult): AuthResponse<FacebookAuthUser> {
        return SolrinoFirebaseAuth.onFacebookSignIn(result)
            .toAuthResponse {
                FacebookAuthUser(
                    it.givenName, it.familyName, it.email, it.profileImageUrl
                )
            }
    }

    fun logout(){
        SolrinoFirebaseAuth.logout()
        // Clears the CustomerIO identity after the Firebase session ends, so later tracked events
        // are not tied to the signed-out user.
        CustomerIO.instance().clearIdentify()
    }
}
