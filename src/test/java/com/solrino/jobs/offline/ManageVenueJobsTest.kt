package com.solrino.jobs.offline

import com.google.firebase.auth.FirebaseAuth
import android.Manifest
import android.app.Application
import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.solrino.data.TakeoverApp
import com.solrino.presentation.ui.MainActivity
import com.solrino.start.AppStart
import java.security.Permission
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** J41 managing the offline venue mode from the offline settings' hidden area, as staff do it; J40's language switch. */
@RunWith(RobolectricTestRunner::class)
class ManageVenueJobsTest {

    @get:Rule
    val firstProcess = createEmptyComposeRule()

    /** The compose environment of the running "process"; a restart starts with a new one. */
    private var rule: ComposeTestRule = firstProcess

    private fun restartedProcess(block: () -> Unit) {
        rule = createEmptyComposeRule()
        rule.apply(object : Statement() {
            override fun evaluate() = block()
        }, Description.EMPTY).evaluate()
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val preferences = context.getSharedPreferences("solrino_preferences", Context.MODE_PRIVATE)

    @Before
    fun user() {
        preferences.edit().putBoolean("walkthrough_seen", true).apply()
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
    }

    private fun MainActivity.waitFor(text: String, millis: Long = 15000) = AppStart.waitFor(rule, this, text, millis = millis)

    private fun MainActivity.tapAndWait(tap: String, text: String) = AppStart.tap(this, tap).let { waitFor(text) }

    /** Offline settings -> seven taps on the empty area below the volume (its OnClick, as AppStart.tap does). */
    private fun MainActivity.openManagement() {
        tapAndWait("Settings", "Version 10.1.3")
        val area = rule.onAllNodes(hasClickAction(), useUnmergedTree = true).fetchSemanticsNodes().last {
            it.config.getOrNull(SemanticsProperties.Text) == null && it.config.getOrNull(SemanticsProperties.ContentDescription) == null &&
                it.children.isEmpty()
        }
        repeat(7) {
            rule.runOnUiThread { area.config[SemanticsActions.OnClick].action!!.invoke() }
            AppStart.settle(rule, 100)
        }
        waitFor("Enter the venue code")
    }

    private fun MainActivity.submitSecret(secret: String) {
        rule.onNode(hasSetTextAction()).performTextReplacement(secret)
        waitFor("[$secret]")
        AppStart.tap(this, "Submit")
    }

    /**
     * Runs [block] with the app's Runtime.exit (its restart) turned into a SecurityException, which
     * this returns: thrown out of a click, or handed by the app's coroutine to the compose rule's handler.
     */
    private fun catchExit(block: () -> Unit): Throwable? {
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

    private fun restartedInto(exit: Throwable?) {
        assertEquals("exit 0", exit?.message)
        assertEquals(MainActivity::class.java.name, shadowOf(context as Application).nextStartedActivity.component?.className)
    }

    @Test
    fun j41_theHiddenSettingsAreaVerifiesTheSecretUpdatesTheVenueAndExitsToNormalMode() {
        runBlocking { FirebaseAuth.getInstance().signOut(); TakeoverApp(context, AppStart.server.baseUrl()).repository.fetchVenue("HILLCREST-TAKEOVER-2026").last() }
        val venueData = java.io.File(context.filesDir, "takeover/data.json")
        val downloaded = venueData.lastModified().also { Thread.sleep(1000) }
        val update = catchExit {
            AppStart.run { activity ->
                activity.waitFor("Sculpture Walk")
                activity.openManagement()
                activity.submitSecret("NOT-A-SECRET")
                activity.waitFor("This code is not valid.")
                activity.submitSecret("HILLCREST-TAKEOVER-2026")
                activity.waitFor("Manage venue mode")
                activity.tapAndWait("Update venue content", "Venue content is up to date")
                AppStart.tap(activity, "Restart app")
                AppStart.settle(rule, 2000)
            }
        }
        restartedInto(update)
        assertTrue(venueData.lastModified() > downloaded) // downloaded and unzipped anew
        lateinit var exit: Throwable
        restartedProcess {
            exit = catchExit {
                AppStart.run { activity ->
                    activity.waitFor("Sculpture Walk")
                    activity.openManagement()
                    activity.submitSecret("HILLCREST-TAKEOVER-2026")
                    activity.waitFor("Manage venue mode")
                    activity.tapAndWait("Exit venue mode", "Venue mode has ended")
                    AppStart.tap(activity, "Restart app")
                    AppStart.settle(rule, 2000)
                }
            }!!
        }
        restartedInto(exit)
        assertFalse(java.io.File(context.filesDir, "takeover").exists()) // the venue's files deleted
        restartedProcess { AppStart.run { activity -> activity.waitFor("Welcome to Museum Guide") } } // normal mode, signed out
    }

    @Test
    fun j40_theOfflineSettingsSwitchTheVenueToAnotherLanguageOfItsArchive() {
        runBlocking { FirebaseAuth.getInstance().signOut(); TakeoverApp(context, AppStart.server.baseUrl()).repository.fetchVenue("RIVERSIDE-TAKEOVER-2026").last() }
        AppStart.run { activity ->
            activity.waitFor("Riverside Highlights")
            activity.tapAndWait("Settings", "ENGLISH")
            AppStart.tap(activity, "ENGLISH")
            AppStart.settle(rule, 2000)
            rule.onNodeWithText("Español").performClick() // in the language sheet's own window
            // The settings page and the venue's tabs come back from the archive's Spanish files.
            assertTrue(activity.waitFor("ESPAÑOL").containsAll(listOf("Ajustes", "Galería Riverside", "Lo mejor de Riverside")))
            assertEquals("es-ES", preferences.getString("language", null))
        }
    }
}
