/*
 * Declares the authentication operations: anonymous, email/password, Google and Facebook sign-in,
 * account lookup, password reset, logout and current-user queries. Methods taking a Kotlin
 * Continuation and returning Object are the Java form of Kotlin suspending functions, so they must
 * be called from a coroutine. Their results come back wrapped in AuthResponse.
 */
package com.solrino.presentation.auth;

import android.content.Intent;

import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.identity.BeginSignInResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AuthRepository {

    Object loginAnonymous(Continuation<? super AuthResponse<Boolean>> continuation);

    boolean isUserAuthenticated();

    Object signIn(String email, String password, Continuation<? super AuthResponse<Boolean>> continuation);

    Object signUp(String email, String password, Continuation<? super AuthResponse<Boolean>> continuation);

    Object signInWithGoogle(Continuation<? super AuthResponse<BeginSignInResult>> continuation);

    /**
     * Receives the Intent produced by the Google sign-in flow and turns it into a GoogleAuthUser.
     */
    Object onGoogleSignSuccess(Intent data, Continuation<? super AuthResponse<GoogleAuthUser>> continuation);

    Object onFacebookLogin(LoginResult result, Continuation<? super AuthResponse<FacebookAuthUser>> continuation);

    Object firebaseAccountExist(String email, Continuation<? super AuthResponse<Boolean>> continuation);

    Object forgotPassword(String email, Continuation<? super AuthResponse<Boolean>> continuation);

    Object logout(Continuation<? super Unit> continuation);

    String getUserId();

    String getUserEmail();

    boolean isUserSignedIn();

}
