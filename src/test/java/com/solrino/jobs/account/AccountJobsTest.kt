package com.solrino.jobs.account

import android.Manifest
import android.app.Application
import android.content.Context
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.solrino.presentation.ui.MainActivity
import com.solrino.start.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.net.HttpURLConnection
import java.net.URL

/** Shared steps of the account jobs: the app as a user starts it, typing and tapping on its screens. */
open class AccountSteps {
    @get:Rule
    val rule = createEmptyComposeRule()

    val app = ApplicationProvider.getApplicationContext<Application>()
    val auth: FirebaseAuth = FirebaseAuth.getInstance()

    /** Starts the app past the walkthrough, signed out, and waits for [until] (the welcome page by default). */
    fun start(until: String = "Continue as guest", block: (MainActivity) -> Unit) {
        app.getSharedPreferences("solrino_preferences", Context.MODE_PRIVATE).edit().putBoolean("walkthrough_seen", true).apply()
        auth.signOut()
        AppStart.run { a ->
            wait(a, until, 15000)
            block(a)
        }
    }

    fun wait(a: MainActivity, text: String, millis: Long = 8000): List<String> {
        AppStart.settle(rule, millis) { AppStart.screenText(a).any { it.contains(text) } }
        rule.mainClock.advanceTimeBy(1000) // the screen's entry animation, on the test clock
        AppStart.settle(rule, 300)
        return AppStart.screenText(a).also { assertTrue("\"$text\" not in $it", it.any { t -> t.contains(text) }) }
    }

    fun go(a: MainActivity, tap: String, until: String): List<String> {
        AppStart.tap(a, tap)
        return wait(a, until)
    }

    /** Types into the [index]th text field of the screen. */
    fun type(index: Int, text: String) {
        rule.onAllNodes(hasSetTextAction())[index].performTextReplacement(text)
        AppStart.settle(rule, 200)
    }

    fun password(text: String) {
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.Password)).performTextReplacement(text)
        AppStart.settle(rule, 200)
    }

    fun back(a: MainActivity, until: String) {
        a.onBackPressedDispatcher.onBackPressed()
        wait(a, until)
    }

    /** Welcome: email typed, Continue. */
    fun email(a: MainActivity, email: String, until: String) {
        type(0, email)
        go(a, "Continue", until)
    }

    /** Signs up through the app's own screens and names the user; leaves the app on the location page. */
    fun signUp(a: MainActivity, email: String, first: String = "Ann", last: String = "Lee") {
        email(a, email, "Create your account")
        password("secret123")
        go(a, "Create Account", "What's your name?")
        type(0, first)
        type(1, last)
        AppStart.tap(a, "Continue")
        AppStart.settle(rule, 8000) { !AppStart.screenText(a).contains("What's your name?") }
    }

    /** Taps the [index]th tab of the bottom bar (home, explore, scan, shop, profile). */
    fun tab(a: MainActivity, index: Int, until: String) {
        rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))[index].performClick()
        wait(a, until)
    }

    /** Opens the settings menu sheet from the profile tab's burger button (the top bar's first button). */
    fun menu(a: MainActivity, until: String): List<String> {
        rule.onAllNodes(hasClickAction())[0].performClick()
        return wait(a, until)
    }

    /** A signed-up user named Ann Lee who declined the optional steps, on the home page. */
    fun registered(a: MainActivity, email: String) {
        signUp(a, email)
        go(a, "Not Now", "Stay in the loop"); go(a, "Not Now", "Stay inspired"); go(a, "No, thanks", "Scan an artwork")
    }

    /** The user's details as the content server stores them. */
    fun serverUser(uid: String = auth.currentUser!!.uid): String = server("GET", "user", uid)

    /** A request to the content server as the signed-in user [uid]. */
    fun server(method: String, path: String, uid: String = auth.currentUser!!.uid): String {
        val c = URL(AppStart.server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("X-FirebaseAuth", uid)
        return c.inputStream.bufferedReader().readText()
    }

    /** Taps the characters [word] of the clickable text that holds it, where a finger would. */
    fun tapWord(sentence: String, word: String) {
        val node = rule.onNode(hasText(sentence, substring = true), useUnmergedTree = true)
        val layouts = mutableListOf<TextLayoutResult>()
        node.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        val layout = layouts[0]
        val start = layout.layoutInput.text.text.indexOf(word)
        // The first point of the text whose character (as the text's own tap handler reads it) lies in the word.
        val point = (0 until layout.size.height).flatMap { y -> (0 until layout.size.width).map { x -> Offset(x + 0.5f, y + 0.5f) } }
            .first { layout.getOffsetForPosition(it) in start + 1 until start + word.length }
        node.performTouchInput { click(point) }
        AppStart.settle(rule, 1500)
    }
}

/** J5-J7, J9: welcome, email log-in, forgot password, sign-up, post-login steps. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text laid out as on a device: the terms and privacy words are tapped where they are
class AccountJobsTest : AccountSteps() {

    @Test
    fun j05_welcomeTellsAKnownAccountFromANewOneAndAGuestReachesHome() {
        auth.createUserWithEmailAndPassword("known@example.com", "secret123"); auth.signOut()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        start { a ->
            go(a, "Continue", "Please enter your email address.")
            email(a, "known@example", "Please enter a valid email address.")
            email(a, "known@example.com", "Log in to your account")
            back(a, "Continue as guest")
            email(a, "new@example.com", "Create your account")
            back(a, "Continue as guest")
            go(a, "Continue as guest", "Scan an artwork")
            assertTrue(auth.currentUser!!.isAnonymous)
        }
    }

    @Test
    fun j06_emailLogInRefusesAWrongPasswordAndTheRightOneLeadsToTheNextStep() {
        auth.createUserWithEmailAndPassword("ann@example.com", "secret123"); auth.signOut()
        start { a ->
            email(a, "ann@example.com", "Log in to your account")
            password("wrongpass1")
            go(a, "Log In", "Please enter a valid password.")
            assertEquals(null, auth.currentUser)
            password("secret123")
            // The server knows no name of this user yet: RDS.getUserDetails sends the user to the name step.
            go(a, "Log In", "What's your name?")
            assertEquals("ann@example.com", auth.currentUser!!.email)
        }
    }

    @Test
    fun j06_forgotPasswordShowsTheSuccessScreen() {
        auth.createUserWithEmailAndPassword("forgot@example.com", "secret123"); auth.signOut()
        start { a ->
            email(a, "forgot@example.com", "Log in to your account")
            go(a, "FORGOT YOUR PASSWORD?", "Check your email")
        }
    }

    @Test
    fun j07_signUpStoresTheEmailAndUserNameAndLinksTermsAndPrivacy() {
        start { a ->
            email(a, "sign@example.com", "Create your account")
            tapWord("By creating an account", "Terms and Conditions")
            wait(a, "non-commercial purposes")
            back(a, "Create your account")
            tapWord("By creating an account", "Privacy Policy")
            wait(a, "We never sell your personal data")
            back(a, "Create your account")
            type(0, "ann.lee@example.com")
            password("abc")
            go(a, "Create Account", "Please enter a valid password.")
            password("secret123")
            go(a, "Create Account", "What's your name?")
            type(0, "Ann"); type(1, "Lee")
            go(a, "Continue", "Find places near you")
            val user = serverUser()
            assertTrue(user, user.contains("\"firstName\":\"Ann\"") && user.contains("\"lastName\":\"Lee\"") && user.contains("ann.lee@example.com"))
        }
    }

    @Test
    fun j09_postLoginStepsCheckTheNameAskForPermissionsAndStoreTheConsent() {
        start { a ->
            email(a, "steps@example.com", "Create your account")
            password("secret123")
            go(a, "Create Account", "What's your name?")
            type(0, "Cleo")
            go(a, "Continue", "This field is required.")
            type(1, "Moss")
            go(a, "Continue", "Find places near you")
            answer(a, "Allow Location", granted = true)
            wait(a, "Stay in the loop")
            answer(a, "Turn On Notifications", granted = false)
            wait(a, "Stay inspired")
            go(a, "Yes, keep me updated", "Scan an artwork")
            val user = serverUser()
            assertTrue(user, user.contains("\"marketingConsentGiven\":true") && user.contains("\"firstName\":\"Cleo\""))
        }
    }

    @Test
    fun nextStepAfterLogInFollowsTheStoredDetailsAndTheLocationPermission() {
        start { a ->
            registered(a, "back@example.com") // named, consent answered
        }
        // Location not granted: the location page comes first.
        start { a ->
            email(a, "back@example.com", "Log in to your account")
            password("secret123")
            go(a, "Log In", "Find places near you")
        }
        // Location granted and every detail stored: straight home.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        start { a ->
            email(a, "back@example.com", "Log in to your account")
            password("secret123")
            go(a, "Log In", "Scan an artwork")
        }
    }

    /** Taps [button] and answers the permission dialog it opens, as the system does. */
    private fun answer(a: MainActivity, button: String, granted: Boolean) {
        val before = shadowOf(a).lastRequestedPermission
        AppStart.tap(a, button)
        AppStart.settle(rule, 2000) { shadowOf(a).lastRequestedPermission !== before }
        val request = shadowOf(a).lastRequestedPermission
        if (granted) shadowOf(app).grantPermissions(*request.requestedPermissions) else shadowOf(app).denyPermissions(*request.requestedPermissions)
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { if (granted) 0 else -1 })
        AppStart.settle(rule, 300)
    }
}
