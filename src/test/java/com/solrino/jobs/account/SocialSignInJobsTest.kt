package com.solrino.jobs.account

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performSemanticsAction
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.internal.FacebookInitProvider
import com.facebook.login.LoginClient
import com.google.firebase.auth.FacebookAuthProvider
import com.solrino.start.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * J8, the welcome page's Google and Facebook buttons with the real Play-services and Facebook libraries. Google: Identity's
 * client refuses (no Play services here). Facebook: the real LoginManager starts Facebook's login activity; its answer is
 * handed back as that activity returns it (a token result for the request it was started with).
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
    fun j08_facebookAnswerSignsInToFirebaseAndAnUnreachableGraphShowsTheErrorMessage() {
        // Android creates the manifest's Facebook provider (it initialises the SDK) before the first activity.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.solrino.presentation.FacebookInitProvider")
        start { a ->
            social(1)
            AppStart.settle(rule, 5000) { shadowOf(a).peekNextStartedActivityForResult() != null }
            val started = shadowOf(a).nextStartedActivityForResult
            assertEquals("com.facebook.FacebookActivity", started.intent.component!!.className)
            val request = started.intent.getBundleExtra("com.facebook.LoginFragment:Request")!!
                .getParcelable<LoginClient.Request>("request")!!
            assertTrue(request.permissions.containsAll(setOf("email", "public_profile")))

            val token = AccessToken("fb-token-ann", request.applicationId, "fb-user-1", request.permissions, null, null,
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
            shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK,
                Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token)))
            AppStart.settle(rule, 8000) { ShadowToast.getTextOfLatestToast() != null }

            // The token reached the Firebase stand-in: the same credential names the same (non-anonymous) user.
            val user = auth.currentUser!!
            assertTrue(!user.isAnonymous)
            assertEquals(user.uid, auth.signInWithCredential(FacebookAuthProvider.getCredential("fb-token-ann")).result.user!!.uid)
            // Facebook's Graph host (the user's names) can't be reached here: the app's error message, still on welcome.
            assertEquals("We couldn't load this content. Please try again.", ShadowToast.getTextOfLatestToast())
            assertTrue(AppStart.screenText(a).contains("Continue as guest"))
        }
    }
}
