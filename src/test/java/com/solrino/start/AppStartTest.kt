package com.solrino.start

import android.Manifest
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.solrino.data.TakeoverApp
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J2-J4: the app's start, the splash's routing and the walkthrough, as a user starts the app. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val preferences = context.getSharedPreferences("solrino_preferences", Context.MODE_PRIVATE)

    /** A new install: nobody is signed in (the auth stand-in outlives a test). */
    @Before
    fun newInstall() = FirebaseAuth.getInstance().signOut()

    /**
     * Settles for up to 15 s and returns the last text read; settle returns quietly on a timeout,
     * so the caller's assertion is what fails.
     */
    private fun startAndRead(until: String): List<String> {
        var text = emptyList<String>()
        AppStart.run { activity ->
            AppStart.settle(rule, 15000) { AppStart.screenText(activity).also { text = it }.any { it.contains(until) } }
        }
        return text
    }

    @Test
    fun firstStartShowsTheWalkthroughWhichMarksItselfSeenAndLeadsToWelcome() {
        AppStart.run { activity ->
            AppStart.settle(rule, 15000) { AppStart.screenText(activity).contains("Get Started") }
            assertTrue(AppStart.screenText(activity).contains("Welcome to Museum Guide"))
            // The flag stays unset while the walkthrough shows; tapping Get Started is what stores
            // it.
            assertFalse(preferences.getBoolean("walkthrough_seen", false))
            AppStart.tap(activity, "Get Started")
            AppStart.settle(rule, 10000) { AppStart.screenText(activity).contains("Continue as guest") }
            assertTrue(AppStart.screenText(activity).contains("Continue as guest"))
            assertTrue(preferences.getBoolean("walkthrough_seen", false))
        }
    }

    @Test
    fun walkthroughSeenLeadsToWelcomeAndASignedInUserToHome() {
        preferences.edit().putBoolean("walkthrough_seen", true).apply()
        // List.contains matches whole lines, while startAndRead stops as soon as any line merely
        // contains the text.
        assertTrue(startAndRead("Continue as guest").contains("Continue as guest"))

        FirebaseAuth.getInstance().signInAnonymously()
        val home = startAndRead("Scan an artwork")
        assertFalse(home.contains("Continue as guest"))
        assertTrue(home.toString(), home.contains("Scan an artwork"))
    }

    @Test
    fun aTakenOverVenueStartsTheOfflineShell() {
        preferences.edit().putBoolean("walkthrough_seen", true).apply()
        // The offline splash needs the location (and device id) permissions: a user who granted them.
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
        // The venue fetch runs to its last emission, signed out, before the app starts, so that
        // start already finds the venue.
        runBlocking { FirebaseAuth.getInstance().signOut(); TakeoverApp(context, AppStart.server.baseUrl()).repository.fetchVenue("HILLCREST-TAKEOVER-2026").last() }
        val offline = startAndRead("Hillcrest")
        assertFalse(offline.contains("Continue as guest"))
        // joinToString finds the name anywhere in the text, even inside a longer line.
        assertTrue(offline.toString(), offline.joinToString().contains("Hillcrest"))
    }
}
