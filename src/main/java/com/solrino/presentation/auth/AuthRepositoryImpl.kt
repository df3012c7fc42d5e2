/*
 * Forwards authentication requests to an AuthenticationDataSource without extra logic. Each
 * override passes its arguments unchanged to the matching data-source call and returns that call's
 * AuthResponse or plain value as is. Email, anonymous, Google and Facebook sign-in, account
 * checks, password reset, logout and user queries all follow this path.
 */
package com.solrino.presentation.auth

import android.content.Intent
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.identity.BeginSignInResult

/**
 * The data source is the only state held, and all results come from it.
 */
class AuthRepositoryImpl constructor(
    private val authenticationDataSource: AuthenticationDataSource,
) : AuthRepository {
    override suspend fun signUp(email: String, password: String): AuthResponse<Boolean> {
        return authenticationDataSource.signUp(
            email = email,
            password = password
        )
    }

    override suspend fun signIn(email: String, password: String): AuthResponse<Boolean> {
        return authenticationDataSource.signIn(
            email = email,
            password = password
        )
    }

    override suspend fun loginAnonymous(): AuthResponse<Boolean> {
        return authenticationDataSource.loginAnonymous()
    }

    override suspend fun firebaseAccountExist(email: String): AuthResponse<Boolean> {
        return authenticationDataSource.firebaseAccountExist(email)
    }

    override suspend fun forgotPassword(email: String): AuthResponse<Boolean> {
        return authenticationDataSource.forgotPassword(email)
    }

    /**
     * Kept separate from isUserSignedIn, and each is answered by its own data-source call.
     */
    override fun isUserAuthenticated(): Boolean {
        return authenticationDataSource.isUserAuthenticated()
    }

    override fun getUserId(): String? {
        return authenticationDataSource.getUserId()
    }

    override fun getUserEmail(): String? {
        return authenticationDataSource.getUserEmail()
    }

    override fun isUserSignedIn(): Boolean {
        return authenticationDataSource.isUserSignedIn()
    }

    /**
     * The return type is inferred from the data source's logout, so changing that signature
     * changes this override's too.
     */
    override suspend fun logout() = authenticationDataSource.logout()
    /**
     * The BeginSignInResult returned here starts the Google flow, and onGoogleSignSuccess later
     * receives the resulting Intent.
     */
    override suspend fun signInWithGoogle(): AuthResponse<BeginSignInResult> {
        return authenticationDataSource.signInWithGoogle()
    }

    override suspend fun onGoogleSignSuccess(intent: Intent): AuthResponse<GoogleAuthUser> {
        return authenticationDataSource.onGoogleSignSuccess(intent)
    }

    /**
     * Calls onFacebookSignIn, whose name differs from this override's.
     */
    override suspend fun onFacebookLogin(result: LoginResult): AuthResponse<FacebookAuthUser> {
        return authenticationDataSource.onFacebookSignIn(result)
    }
}
