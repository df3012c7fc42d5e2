package com.solrino.jobs.beacons

import android.Manifest
import android.app.Application
import android.content.Context
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.solrino.presentation.ui.MainActivity
import com.solrino.presentation.ui.features.beacons.BeaconDetectorState
import com.solrino.presentation.ui.features.beacons.BeaconScannerViewModel
import com.solrino.start.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J35-J38: beacon detection, VA beacon content, the iBeacons settings switch, as a user meets them. */
@RunWith(RobolectricTestRunner::class)
class BeaconJobsTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun user() {
        context.getSharedPreferences("solrino_preferences", Context.MODE_PRIVATE).edit().putBoolean("walkthrough_seen", true).apply()
        // A user who granted the Bluetooth and location permissions the detector asks for.
        shadowOf(context as Application).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
        )
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("beacons@example.com", "Harbour-2026")
    }

    private fun MainActivity.waitFor(text: String, millis: Long = 15000) = AppStart.waitFor(rule, this, text, millis = millis)

    private val MainActivity.detector get() = ViewModelProvider(this)[BeaconScannerViewModel::class.java].state.value

    /** Home's shortcut row, scrolled to [title], then its button [button]. */
    private fun MainActivity.tapShortcut(title: String, button: String) {
        waitFor("Plan your visit")
        // The row scrolls as a swipe does (its scroll-to-index action); the carousel never idles.
        val row = rule.onAllNodes(hasScrollToIndexAction() and hasAnyDescendant(hasText("Plan your visit"))).onLast().fetchSemanticsNode()
        for (index in 0..10) {
            row.config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
            AppStart.settle(rule, 300)
            if (title in AppStart.screenText(this)) break
        }
        AppStart.tap(this, button)
    }

    private fun MainActivity.openProfileMenu() {
        rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))[4].performClick()
        waitFor("No favourite objects yet")
        AppStart.settle(rule, 5000) { AppStart.screenText(this).none { it == "Scan an artwork" || it == "Works near you" } } // the tabs' crossfade
        rule.onAllNodes(hasClickAction())[0].performClick()
        waitFor("Appearance")
    }

    @Test
    fun `J38 the iBeacons settings switch turns detection off and on`() = AppStart.run { activity ->
        activity.waitFor("Scan an artwork")
        activity.tapShortcut("Works near you", "Find")
        AppStart.settle(rule, 10000) { activity.detector is BeaconDetectorState.OniBeacons }
        // The server's beacons (bcng_vam) first, then the action's own extra beacons.
        val on = activity.detector as BeaconDetectorState.OniBeacons
        assertEquals(listOf("D4:1E:00:00:10:01", "D4:1E:00:00:10:02", "D4:1E:00:00:10:03"), on.targetBeacons.map { it.macAddress }.take(3))

        activity.openProfileMenu()
        AppStart.tap(activity, "Beacons")
        activity.waitFor("Use Bluetooth beacons in the venue")
        rule.onNode(isToggleable()).performClick()
        AppStart.settle(rule, 2000) { activity.detector == BeaconDetectorState.Off }
        assertEquals(BeaconDetectorState.Off, activity.detector)
        rule.onNode(isToggleable()).performClick()
        AppStart.settle(rule, 10000) { activity.detector is BeaconDetectorState.OniBeacons }
        assertEquals(on, activity.detector)
    }

}
