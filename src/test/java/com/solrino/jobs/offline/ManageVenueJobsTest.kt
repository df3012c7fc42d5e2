/*
 * Drives the offline venue mode's staff management and language switch through the running app's
 * screens under Robolectric, using OfflineSteps for the venue takeover, restart capture and
 * waiting. The J41 test enters venue mode and opens the hidden management area. It checks that a
 * wrong code is refused, then updates the venue content and restarts. In a restarted process it
 * exits venue mode and checks that the venue's files are gone and the normal app returns. The J40
 * test switches the offline settings to Spanish and reads both the translated screens and the
 * stored locale.
 */
package com.solrino.jobs.offline

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.solrino.presentation.ui.MainActivity
import com.solrino.start.AppStart
import kotlinx.coroutines.flow.last
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J41 managing the offline venue mode from the offline settings' hidden area, as staff do it; J40's language switch. */
@RunWith(RobolectricTestRunner::class)
class ManageVenueJobsTest : OfflineSteps() {

    /** Offline settings -> seven taps on the empty area below the volume (its OnClick, as AppStart.tap does). */
    private fun MainActivity.openManagement() {
        tapAndWait("Settings", "Version 10.1.3")
        // The hidden area is taken to be the last clickable node in the unmerged tree with no
        // text, no content description and no children; any later node that matches the same way
        // would take the taps instead.
        val area = rule.onAllNodes(hasClickAction(), useUnmergedTree = true).fetchSemanticsNodes().last {
            it.config.getOrNull(SemanticsProperties.Text) == null && it.config.getOrNull(SemanticsProperties.ContentDescription) == null &&
                it.children.isEmpty()
        }
        repeat(7) {
            // The node's OnClick action is invoked straight on the UI thread, seven times in a
            // row, with 100 ms of settling between taps.
            rule.runOnUiThread { area.config[SemanticsActions.OnClick].action!!.invoke() }
            AppStart.settle(rule, 100)
        }
        waitFor("Enter the venue code")
    }

    private fun MainActivity.submitSecret(secret: String) {
        rule.onNode(hasSetTextAction()).performTextReplacement(secret)
        // Waiting for the bracketed secret in the screen text makes sure the field holds the new
        // code before Submit is tapped.
        waitFor("[$secret]")
        AppStart.tap(this, "Submit")
    }

    @Test
    fun j41_theHiddenSettingsAreaVerifiesTheSecretUpdatesTheVenueAndExitsToNormalMode() {
        takeOver("HILLCREST-TAKEOVER-2026")
        val venueData = java.io.File(context.filesDir, "takeover/data.json")
        // The one-second sleep leaves a clear gap, so a fresh download gets a later modification
        // time even where file times are kept to whole seconds.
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
        // The caught exit must read "exit 0", and MainActivity must be the next activity started.
        restartedInto(update)
        assertTrue(venueData.lastModified() > downloaded) // downloaded and unzipped anew
        lateinit var exit: Throwable
        restartedProcess {
            // This second round runs in a fresh compose environment, as after a real restart; the
            // !! requires that an exit was caught.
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
        takeOver("RIVERSIDE-TAKEOVER-2026")
        AppStart.run { activity ->
            activity.waitFor("Riverside Highlights")
            activity.waitFor("Settings") // the offline tabs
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
