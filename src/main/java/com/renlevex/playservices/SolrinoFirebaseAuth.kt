/*
 * Wraps Firebase Authentication sign-in for anonymous, email/password, Facebook and Google One Tap
 * users behind suspend functions that await Firebase tasks and return Result instead of throwing.
 * The Google flow needs a set order: signInWithGoogle stores the One Tap client and returns a
 * result whose UI the caller launches, and the Intent that UI returns goes to onGoogleSignSuccess.
 * That function reads a credential and passes it to handleGoogleAccessToken. The Facebook and
 * Google paths both sign into Firebase first and then build an AuthUser from the provider's
 * profile data.
 */
package com.renlevex.playservices

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.facebook.GraphRequest
import com.facebook.login.LoginResult
import com.renlevex.playservices.model.AuthUser
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.identity.SignInCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

@Suppress("unused", "MemberVisibilityCanBePrivate")
object SolrinoFirebaseAuth {

    /**
     * Set only by signInWithGoogle; reading it earlier throws
     * UninitializedPropertyAccessException, which onGoogleSignSuccess catches and returns as a
     * failure.
     */
    private lateinit var signInRequest: BeginSignInRequest
    private lateinit var googleOneTapClient: SignInClient

    /**
     * Declared nullable, so every use goes through safe calls; getCurrentUser reads Firebase.auth
     * directly instead.
     */
    private val firebaseAuth: FirebaseAuth? by lazy {
        Firebase.auth
    }

    fun getCurrentUser(): FirebaseUser? =
        Firebase.auth.currentUser

    fun getUserEmail() =
        this.firebaseAuth?.currentUser?.email

    fun getUserId() = this.firebaseAuth?.currentUser?.uid

    /**
     * Anonymous users count here, unlike isUserSignedIn.
     */
    fun isUserAuthenticated() =
        this.firebaseAuth?.currentUser != null

    /**
     * A null user gives null == false, which is false, so only a non-anonymous current user yields
     * true.
     */
    fun isUserSignedIn() =
        this.firebaseAuth?.currentUser?.isAnonymous == false

    suspend fun loginAnonymous(): Result<Boolean> {
        return try {
            // Sign in anonymously
            firebaseAuth?.signInAnonymously()?.await()
            // If success return true
            Result.success(true)
        } catch (e: Exception) {
            Result.failure(e)

        }
    }

    fun logout() {
        this.firebaseAuth?.signOut()
    }

    suspend fun onFacebookSignIn(loginResult: LoginResult?): Result<AuthUser> {
        // A null login result fails at once, before any Firebase or Graph call.
        loginResult?: return Result.failure(Exception())
        return try {
            // Sign in using facebook credential
            val credential = FacebookAuthProvider.getCredential(loginResult.accessToken.token)
            // A Firebase rejection throws from await, so the Graph request below is never made.
            firebaseAuth?.signInWithCredential(credential)?.await()
            // Facebook graph request to access user details
            val graphRequest = withContext(Dispatchers.IO) {
                val facebookRequest =
                    GraphRequest.newMeRequest(loginResult.accessToken, null)
                val facebookRequestParameters: Bundle = Bundle().apply {
                    // These fields match the keys read when building the AuthUser below.
                    putString("fields", "first_name,last_name,email,picture")
                }
                GraphRequest.executeAndWait(facebookRequest.apply {
                    parameters = facebookRequestParameters
                })
            }
            if (graphRequest.error == null) {
                val responseData = graphRequest.jsonObject

                // optString gives an empty string for missing keys; the picture URL is nested, so
                // {"picture":{"data":{"url":"u"}}} yields "u".
                Result.success(
                    AuthUser(
                        responseData?.optString("first_name") ?: "",
                        responseData?.optString("last_name") ?: "",
                        responseData?.optString("email") ?: "",
                        responseData?.optJSONObject("picture")?.optJSONObject("data")
                            ?.optString("url") ?: ""
                    )
                )
            } else {
                // Returns the cause of the Graph exception, or a plain Exception when there is
                // none.
                Result.failure(graphRequest.error?.exception?.cause ?: Exception())
            }
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    suspend fun onGoogleSignSuccess(data: Intent?): Result<AuthUser> {
        return try {
            // Throws when the intent holds no credential, for example a cancelled sign-in; the
            // catch turns this into a failure.
            val oneTapClientCredentials = googleOneTapClient.getSignInCredentialFromIntent(data)
            handleGoogleAccessToken(oneTapClientCredentials)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private suspend fun handleGoogleAccessToken(credentials: SignInCredential):
            Result<AuthUser> {
        return try {
            // A One Tap password credential carries no ID token, since the request also allows
            // passwords.
            if (credentials.googleIdToken == null) {
                return Result.failure(IllegalArgumentException("Something went wrong"))
            }
            val credential = GoogleAuthProvider.getCredential(credentials.googleIdToken, null)
            firebaseAuth?.signInWithCredential(credential)?.await()
            val firstName = credentials.givenName ?: ""
            val lastName = credentials.familyName ?: ""
            // The email comes from the Firebase user's linked providers, not from the One Tap
            // credential; it is the first non-null one, or empty if there is none.
            val email =
                firebaseAuth?.currentUser?.providerData?.firstNotNullOfOrNull { it.email } ?: ""
            val profileImage = credentials.profilePictureUri?.toString() ?: ""
            Result.success(AuthUser(firstName, lastName, email, profileImage))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Sign in with email and password
     * [username] Email
     * [password] Password
     */
    suspend fun signIn(username: String, password: String): Result<AuthResult?> {
        return try {
            // Sign in with email and password
            return Result.success(firebaseAuth?.signInWithEmailAndPassword(username, password)?.await())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun signInWithGoogle(context: Context, serverClientId: String): Result<BeginSignInResult> {
        // Assigned before the try so that onGoogleSignSuccess can use the same client later.
        googleOneTapClient = Identity.getSignInClient(context)
        return try {
            // With filterByAuthorizedAccounts false, all device accounts are offered, not only
            // accounts that have used the app before; auto-select may pick a single matching
            // credential without a prompt.
            signInRequest = BeginSignInRequest.builder()
                .setPasswordRequestOptions(
                    BeginSignInRequest.PasswordRequestOptions.builder()
                        .setSupported(true)
                        .build()
                )
                .setGoogleIdTokenRequestOptions(
                    BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                        .setSupported(true)
                        .setServerClientId(serverClientId)
                        .setFilterByAuthorizedAccounts(false)
                        .build()
                )
                .setAutoSelectEnabled(true)
                .build()
            // The caller must launch the PendingIntent in this result and pass the returned Intent
            // to onGoogleSignSuccess.
            Result.success(googleOneTapClient.beginSignIn(signInRequest).await())

        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Register an user using email and password
     * [username] Email
     * [password] Password
     */
    suspend fun signUp(username: String, password: String): Result<AuthResult?> {
        return try {
            // Register with email and password
            return Result.success(firebaseAuth?.createUserWithEmailAndPassword(username, password)?.await())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun forgotPassword(email: String): Result<Boolean> {
        return try {
            // let maps any outcome, including a skipped call, to true, so failure arrives only
            // through an exception.
            return Result.success(
                firebaseAuth?.sendPasswordResetEmail(email)?.await()
                    .let { true }
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    suspend fun firebaseAccountExist(email: String): Result<Boolean> {
        return try {
            // Only an empty list of sign-in methods counts as no account
           return Result.success(
                firebaseAuth?.fetchSignInMethodsForEmail(email)?.await()?.signInMethods?.isEmpty() != true
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
