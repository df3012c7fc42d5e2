package com.solrino.jobs.account

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performSemanticsAction
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.internal.FacebookInitProvider
import com.facebook.login.LoginClient
import com.google.android.gms.auth.api.identity.SignInCredential
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.GoogleAuthProvider
import com.solrino.start.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.util.Base64

/**
 * J8, the welcome page's Google and Facebook buttons with the real Play-services and Facebook libraries. Google: Identity's
 * client refuses (no Play services here); the One Tap sheet's answer is handed to the welcome page's launcher. Facebook: the
 * real LoginManager starts Facebook's login activity; its answer is handed back as that activity returns it (a token result
 * for the request it was started with), and the test answers the SDK's Graph requests ([GraphAnswer]).
 */
@RunWith(RobolectricTestRunner::class)
class SocialSignInJobsTest : AccountSteps() {

    /** Taps the welcome page's [index]th social button (Google, Facebook): the image-only clickables before "Continue as guest". */
    private fun social(index: Int) {
        val nodes = rule.onAllNodes(hasClickAction())
        val guest = nodes.fetchSemanticsNodes().indexOfFirst { n ->
            n.config.getOrElseNullable(SemanticsProperties.Text) { null }?.any { it.text == "Continue as guest" } == true }
        nodes[guest - 2 + index].performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun j08_googleWithoutPlayServicesShowsTheErrorMessageAndLaunchesNothing() {
        start { a ->
            social(0)
            // Identity's sign-in client answers ApiException 17 (SERVICE_INVALID): no Play services on this device.
            AppStart.settle(rule, 5000) { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("We couldn't load this content. Please try again.", ShadowToast.getTextOfLatestToast())
            assertEquals(null, shadowOf(a).peekNextStartedActivityForResult())
            assertEquals(null, auth.currentUser)
        }
    }

    @Test
    fun j08_googleAnswerSignsInToFirebaseAndTheStoredNamesLeadPastTheNameStep() {
        start { a ->
            social(0) // makes the app's sign-in client; its beginSignIn is refused here
            AppStart.settle(rule, 5000) { ShadowToast.getTextOfLatestToast() != null }
            // The One Tap sheet's answer as Play services writes it: a Status and a SignInCredential (with a Google ID token,
            // a JWT naming the email), SafeParcelable extras.
            val idToken = listOf("{\"alg\":\"RS256\"}", "{\"email\":\"ann@gmail.com\"}", "sig")
                .joinToString(".") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) }
            val credential = SignInCredential::class.java.declaredConstructors.single().apply { isAccessible = true }
                .newInstance("ann@gmail.com", "Ann Lee", "Ann", "Lee", null, null, idToken, null, null) as SignInCredential
            val answer = Intent()
            SafeParcelableSerializer.serializeToIntentExtra(Status.RESULT_SUCCESS, answer, "status")
            SafeParcelableSerializer.serializeToIntentExtra(credential, answer, "sign_in_credential")
            // Android hands it to the welcome page's IntentSender launcher, marked launched as its launch() marks it.
            fun Any.field(name: String, c: Class<*> = javaClass): Any? = c.getDeclaredField(name).apply { isAccessible = true }.get(this)
            val registry = a.activityResultRegistry
            val maps = ActivityResultRegistry::class.java
            val key = (registry.field("keyToCallback", maps) as Map<*, *>).entries
                .first { it.value!!.field("contract") is ActivityResultContracts.StartIntentSenderForResult }.key as String
            @Suppress("UNCHECKED_CAST") (registry.field("launchedKeys", maps) as MutableList<String>).add(key)
            registry.dispatchResult((registry.field("keyToRc", maps) as Map<*, *>)[key] as Int, Activity.RESULT_OK, answer)

            // The server had no details of this user: the Google names are stored, so the next step is location, not the name.
            wait(a, "Find places near you")
            val user = auth.currentUser!!
            assertTrue(!user.isAnonymous)
            assertEquals(user.uid, auth.signInWithCredential(GoogleAuthProvider.getCredential(idToken, null)).result.user!!.uid)
            val stored = serverUser()
            assertTrue(stored, listOf("\"firstName\":\"Ann\"", "\"lastName\":\"Lee\"", "\"email\":\"ann@gmail.com\"").all { it in stored })
        }
    }

    /** Taps the Facebook button and hands back Facebook's login activity's answer, a token result with [token] for its request. */
    private fun facebook(a: Activity, token: String) {
        social(1)
        AppStart.settle(rule, 5000) { shadowOf(a).peekNextStartedActivityForResult() != null }
        val started = shadowOf(a).nextStartedActivityForResult
        assertEquals("com.facebook.FacebookActivity", started.intent.component!!.className)
        val request = started.intent.getBundleExtra("com.facebook.LoginFragment:Request")!!
            .getParcelable<LoginClient.Request>("request")!!
        assertTrue(request.permissions.containsAll(setOf("email", "public_profile")))
        val answer = AccessToken(token, request.applicationId, "fb-user-1", request.permissions, null, null,
            AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, answer)))
    }

    @Test
    fun j08_facebookAnswerAndGraphNamesSignInAndTheStoredNamesLeadPastTheNameStep() {
        // Android creates the manifest's Facebook provider (it initialises the SDK) before the first activity.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.solrino.presentation.FacebookInitProvider")
        start { a ->
            facebook(a, "fb-token-bo")
            // Graph's names are stored on the content server, so the next step is location, not the name.
            wait(a, "Find places near you")
            assertEquals(auth.currentUser!!.uid, auth.signInWithCredential(FacebookAuthProvider.getCredential("fb-token-bo")).result.user!!.uid)
            val stored = serverUser()
            assertTrue(stored, listOf("\"firstName\":\"Bo\"", "\"lastName\":\"Park\"", "\"email\":\"bo.park@example.org\"").all { it in stored })
        }
    }

    @Test
    fun j08_facebookAnswerSignsInToFirebaseAndAGraphErrorShowsTheErrorMessage() {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.solrino.presentation.FacebookInitProvider")
        start { a ->
            facebook(a, "fb-token-expired")
            AppStart.settle(rule, 8000) { ShadowToast.getTextOfLatestToast() != null }

            // The token reached the Firebase stand-in: the same credential names the same (non-anonymous) user.
            val user = auth.currentUser!!
            assertTrue(!user.isAnonymous)
            assertEquals(user.uid, auth.signInWithCredential(FacebookAuthProvider.getCredential("fb-token-expired")).result.user!!.uid)
            // Graph refuses the token: the app's error message, still on welcome.
            assertEquals("We couldn't load this content. Please try again.", ShadowToast.getTextOfLatestToast())
            assertTrue(AppStart.screenText(a).contains("Continue as guest"))
        }
    }

    /** Facebook's Graph API as the test answers it: the `me` fields of the request's token's user; any other token refused, as Graph refuses it. */
    private class GraphAnswer(url: URL) : HttpURLConnection(url) {
        private val token = url.query.orEmpty().split("&").map { it.split("=", limit = 2) }.firstOrNull { it[0] == "access_token" }?.getOrNull(1)
        private val user = graphUsers[token]
        private val body = (user ?: """{"error":{"message":"Invalid OAuth access token.","type":"OAuthException","code":190}}""").toByteArray()
        override fun connect() { connected = true }
        override fun disconnect() {}
        override fun usingProxy() = false
        override fun getResponseCode() = if (user == null) 400 else 200
        override fun getInputStream() = body.inputStream()
        override fun getErrorStream() = body.inputStream()
        override fun getOutputStream() = ByteArrayOutputStream()
    }

    companion object {
        private val graphUsers = mapOf("fb-token-bo" to
            """{"id":"fb-user-1","first_name":"Bo","last_name":"Park","email":"bo.park@example.org","picture":{"data":{"url":"https://graph.example/bo.png"}}}""")

        /** https URLs of Facebook's Graph host (graph.*) get the test's [GraphAnswer]; other https URLs the JDK's own handler. */
        init {
            val jdk = URL("https://localhost/")
            URL.setURLStreamHandlerFactory { protocol ->
                if (protocol != "https") null else object : URLStreamHandler() {
                    override fun openConnection(u: URL): URLConnection =
                        if (u.host.startsWith("graph.")) GraphAnswer(u) else URL(jdk, u.toExternalForm()).openConnection()
                }
            }
        }
    }
}
