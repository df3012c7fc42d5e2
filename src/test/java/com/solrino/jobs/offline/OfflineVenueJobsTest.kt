package com.solrino.jobs.offline

import android.Manifest
import android.app.Application
import android.content.Context
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule

import androidx.compose.ui.test.performClick
import com.solrino.domain.model.configuration.ThemeConfigurationModel
import org.junit.Assert.assertFalse
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.solrino.presentation.ui.MainActivity
import com.solrino.start.AppStart
import java.security.Permission
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import com.solrino.data.TakeoverApp
import kotlinx.coroutines.flow.last
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** Shared steps of the offline venue jobs: the app as a user starts it, restarted as a new process. */
open class OfflineSteps {

    @get:Rule
    val firstProcess = createEmptyComposeRule()

    /** The compose environment of the running "process"; a restart starts with a new one. */
    var rule: ComposeTestRule = firstProcess

    /** The app as started again after its restart ended the process: Compose's recomposer is new too. */
    fun restartedProcess(block: () -> Unit) {
        rule = createEmptyComposeRule()
        rule.apply(object : Statement() {
            override fun evaluate() = block()
        }, Description.EMPTY).evaluate()
    }

    val context = ApplicationProvider.getApplicationContext<Context>()
    val preferences = context.getSharedPreferences("solrino_preferences", Context.MODE_PRIVATE)

    @Before
    fun user() {
        preferences.edit().putBoolean("walkthrough_seen", true).apply()
        // The offline splash needs the location (and device id) permissions: a user who granted them.
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
    }

    fun MainActivity.waitFor(text: String, millis: Long = 15000) = AppStart.waitFor(rule, this, text, millis = millis).also {
        rule.mainClock.advanceTimeBy(1000) // the screen's entry animation, on the test clock
        AppStart.settle(rule, 300)
    }

    fun MainActivity.tapAndWait(tap: String, text: String) = AppStart.tap(this, tap).let { waitFor(text) }

    /**
     * Runs [block] with the app's Runtime.exit (its restart) turned into a SecurityException, which
     * this returns: thrown out of a click, or handed by the app's coroutine to the compose rule's handler.
     */
    fun catchExit(block: () -> Unit): Throwable? {
        val manager = object : SecurityManager() {
            override fun checkPermission(perm: Permission) = Unit
            override fun checkPermission(perm: Permission, context: Any?) = Unit
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        }
        @Suppress("DEPRECATION") System.setSecurityManager(manager)
        try {
            block()
        } catch (exit: SecurityException) {
            return exit // the restart called straight from a button's click
        } finally {
            @Suppress("DEPRECATION") System.setSecurityManager(null)
        }
        val handler = ReflectionHelpers.getField<Any>(ReflectionHelpers.getField<Any>(rule, "environment"), "coroutineExceptionHandler")
        return ReflectionHelpers.getField<Throwable?>(handler, "exception").also { ReflectionHelpers.setField(handler, "exception", null) }
    }

    fun restartedInto(exit: Throwable?) {
        assertEquals("exit 0", exit?.message)
        assertEquals(MainActivity::class.java.name, shadowOf(context as Application).nextStartedActivity.component?.className)
    }

    // A new install has nobody signed in (the auth stand-in is static across tests; a signed-in
    // user's token lookup would wait for this blocked main thread).
    fun takeOver(secret: String) = TakeoverApp(context, AppStart.server.baseUrl()).also {
        runBlocking { FirebaseAuth.getInstance().signOut(); it.repository.fetchVenue(secret).last() }
    }
}

/** J39-J41: entering, using and managing the offline venue mode, as a user does it. */
@RunWith(RobolectricTestRunner::class)
class OfflineVenueJobsTest : OfflineSteps() {

    /** Home -> Profile tab -> menu -> Legal -> seven taps on the empty area below the items. */
    private fun MainActivity.openEnterVenueTakeover() {
        waitFor("Scan an artwork")
        rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))[4].performClick()
        waitFor("Log In Or Sign Up")
        AppStart.settle(rule, 5000) { "Scan an artwork" !in AppStart.screenText(this) } // the tabs' crossfade
        rule.onAllNodes(hasClickAction())[0].performClick() // the menu button of the profile's top bar
        waitFor("Appearance")
        tapAndWait("Legal", "Terms and Conditions")
        AppStart.settle(rule, 5000) { "Log In Or Sign Up" !in AppStart.screenText(this) }
        repeat(6) {
            rule.onAllNodes(hasClickAction())[3].performClick()
            AppStart.settle(rule, 100)
        }
        assertTrue(AppStart.screenText(this).contains("Privacy Policy"))
        rule.onAllNodes(hasClickAction())[3].performClick()
        waitFor("Download offline content")
    }

    private fun MainActivity.submitSecret(secret: String) {
        rule.onNode(hasSetTextAction()).performTextReplacement(secret)
        AppStart.tap(this, "Start download")
    }

    @Test
    fun j39_theHiddenLegalAreaTakesTheRightSecretDownloadsTheVenueAndRestartsOffline() {
        FirebaseAuth.getInstance().signInAnonymously()
        val exit = catchExit {
            AppStart.run { activity ->
                activity.openEnterVenueTakeover()
                activity.submitSecret("NOT-A-SECRET")
                activity.waitFor("Code entered is invalid")
                activity.submitSecret("HILLCREST-TAKEOVER-2026")
                activity.waitFor("Download complete", 60000)
                AppStart.tap(activity, "Switch")
                AppStart.settle(rule, 2000)
            }
        }
        restartedInto(exit)
        restartedProcess { AppStart.run { activity -> activity.waitFor("Hillcrest Sculpture Park") } }
    }

    @Test
    fun j40_theOfflineShellShowsTheVenueFromItsFilesSearchesThemAndKeepsItsSettings() {
        takeOver("HILLCREST-TAKEOVER-2026")
        AppStart.run { activity ->
            activity.waitFor("Sculpture Walk")
            // The venue's tab page and a tour's tab page, from the archive's files.
            activity.waitFor("Twelve hectares of meadow")
            activity.tapAndWait("Sculpture Walk", "Listening Stones")
            // Offline search (Room FTS over the archive's search file) and a result's page.
            activity.tapAndWait("Search the guide", "[]")
            rule.onNode(hasSetTextAction()).performTextReplacement("nothingatall")
            AppStart.settle(rule, 2000)
            assertFalse(AppStart.screenText(activity).contains("Iron Heron"))
            rule.onNode(hasSetTextAction()).performTextReplacement("heron")
            activity.waitFor("Iron Heron")
            assertFalse(AppStart.screenText(activity).contains("Folded Wave"))
            activity.tapAndWait("Iron Heron", "(marker)")
            // Settings: the version shown, the theme chosen and stored.
            activity.tapAndWait("Settings", "Version 10.1.3")
            AppStart.tap(activity, "Dark")
            AppStart.settle(rule, 1000)
            assertEquals(ThemeConfigurationModel.DARK.index, preferences.getInt("theme", -1))
            // J54: offline, the tracked screens also go to the local analytics file.
            val log = File(context.filesDir, "analytics/analytics_events_log.txt")
            fun logged() = log.exists() && log.readText().let { it.contains("Event: screen_view") && it.contains("venue-hillcrest") }
            AppStart.settle(rule, 5000) { logged() }
            assertTrue(logged())
        }
    }

    @Test
    fun j40_inHybridModeAPageTheArchiveLacksComesFromTheServer() {
        // Riverside's archive (hybrid), without the exhibition's page.
        takeOver("RIVERSIDE-TAKEOVER-2026").database.openHelper.writableDatabase
            .execSQL("DELETE FROM offline_page_index WHERE sid = ?", arrayOf("ex-light-water"))
        AppStart.run { activity ->
            activity.waitFor("Light on Water")
            activity.tapAndWait("Light on Water", "How Portbury's painters caught the light")
        }
    }
}
