// Stand-in for Firebase Authentication, a sign-in service that can't be had here: accounts live in
// memory for the life of the process. Only the members the app calls.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import java.util.Base64
import java.util.UUID

class FirebaseAuth private constructor() {

    private class Account(val user: FirebaseUser, val password: String?)

    private val accounts = mutableMapOf<String, Account>()

    var currentUser: FirebaseUser? = null
        private set

    fun signInAnonymously(): Task<AuthResult> = signedIn(FirebaseUser(UUID.randomUUID().toString(), null, true))

    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        if (accounts.containsKey(email)) {
            return Tasks.forException(FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use."))
        }
        val user = FirebaseUser(UUID.randomUUID().toString(), email, false)
        accounts[email] = Account(user, password)
        return signedIn(user)
    }

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val account = accounts[email]
        return if (account?.password != null && account.password == password) {
            signedIn(account.user)
        } else {
            Tasks.forException(FirebaseAuthException("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password."))
        }
    }

    /**
     * One account per provider and token: the same credential signs the same user in again. A Google ID token (a JWT) gives
     * the user the email its payload names; its signature is not checked.
     */
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val key = "${credential.provider}:${credential.token}"
        val email = credential.token?.split('.')?.takeIf { credential.provider == "google.com" && it.size == 3 }
            ?.let { JSONObject(String(Base64.getUrlDecoder().decode(it[1]))).optString("email", null) }
        val account = accounts.getOrPut(key) { Account(FirebaseUser(UUID.randomUUID().toString(), email, false), null) }
        return signedIn(account.user)
    }

    fun sendPasswordResetEmail(email: String): Task<Void> = Tasks.forResult(null)

    fun fetchSignInMethodsForEmail(email: String): Task<SignInMethodQueryResult> =
        Tasks.forResult(SignInMethodQueryResult(if (accounts.containsKey(email)) listOf("password") else emptyList()))

    fun signOut() {
        currentUser = null
    }

    private fun signedIn(user: FirebaseUser): Task<AuthResult> {
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

/** A signed-in user; the id token is the user's uid, which the content server tells users apart by. */
class FirebaseUser(val uid: String, val email: String?, val isAnonymous: Boolean) {
    val providerData: List<UserInfo> = listOf(UserInfo(email))

    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> = Tasks.forResult(GetTokenResult(uid))
}

class UserInfo(val email: String?)

class GetTokenResult(val token: String?)

class AuthResult(val user: FirebaseUser?)

class SignInMethodQueryResult(val signInMethods: List<String>?)

class FirebaseAuthException(val errorCode: String, message: String) : Exception(message)

open class AuthCredential(val provider: String, val token: String?)

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?) = AuthCredential("google.com", idToken)
}

object FacebookAuthProvider {
    @JvmStatic
    fun getCredential(accessToken: String) = AuthCredential("facebook.com", accessToken)
}
