/*
 * Drives the app's explore map under Robolectric as a visitor would. Each test starts the activity
 * with AppStart.run and reaches the map through openMap, which must come first. It then reads the
 * screen either as plain text or as Compose semantics nodes. Markers are counted from the screen
 * text. The filter icon has no text, so nodes walks every Compose root in the window and
 * tapFilterIcon picks the icon by its size and position. Tests that expect markers grant location
 * permission before the map opens; without it the map asks for permission instead.
 */
package com.solrino.jobs.content

import android.Manifest
import android.app.Application
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.solrino.presentation.ui.MainActivity
import com.solrino.start.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.solrino.start.VisitorSteps

/** J21-J22: the explore map opened from the explore tab's Map button, and its filters sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class ExploreMapTest : VisitorSteps() {

    private val app = context as Application

    private fun MainActivity.waitFor(vararg texts: String, millis: Long = 15000) = AppStart.waitFor(rule, this, *texts, millis = millis)

    /**
     * Only entries exactly equal to "(marker)" count, so a title that merely contains the word is
     * not counted.
     */
    private fun MainActivity.markers() = AppStart.screenText(this).count { it == "(marker)" }

    /** Home, then the explore tab and its Map button (shown while the device has a network). */
    private fun MainActivity.openMap() {
        waitFor("Scan an artwork")
        rule.onAllNodesWithText("Explore").onLast().performClick()
        waitFor("Browse")
        // Robolectric's ConnectivityManager tells no callback of the network; Android tells them at once.
        val connectivity = getSystemService(ConnectivityManager::class.java)!!
        // Both !! fail the test at once if the shadow reports no active network.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        waitFor("Map")
        AppStart.tap(this, "Map")
    }

    private fun MainActivity.nodes(): List<SemanticsNode> {
        val found = mutableListOf<SemanticsNode>()
        fun visit(node: SemanticsNode) { found += node; node.children.forEach(::visit) }
        // A ViewGroup that is itself a root still has its children searched, so nested roots such
        // as dialogs are found too.
        fun roots(view: View): List<ViewRootForTest> = listOfNotNull(view as? ViewRootForTest) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList()
        // Starting from the unmerged tree lists the children of merged nodes as well, in
        // depth-first order.
        roots(window.decorView).forEach { visit(it.semanticsOwner.unmergedRootSemanticsNode) }
        return found
    }

    /** The filter icon: the small clickable icon at the end of the map's search bar. */
    private fun MainActivity.tapFilterIcon() {
        val density = resources.displayMetrics.density
        // first throws if nothing matches. The width test is an exact equality: at density 2 the
        // icon must be exactly 48 px wide and its top above 80 px.
        nodes().first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && n.children.isEmpty() &&
                n.config.getOrNull(SemanticsProperties.Text) == null && n.boundsInWindow.top < 40 * density &&
                n.boundsInWindow.width == 24 * density
        }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun j21ExploreMapMarkersPerTabAndSearch() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        AppStart.run { activity ->
            activity.openMap()
            activity.waitFor("Trending", "Museums", "Sculptures", "Search the map", "(marker)")
            AppStart.settle(rule, 2000)
            // The default tab shows five markers once the map has settled.
            assertEquals(5, activity.markers())
            // Each tab asks the server for its own markers (in the shown area: the two city venues and their works).
            val counts = listOf("Museums", "Sculptures", "Street art").associateWith { tab ->
                AppStart.tap(activity, tab); AppStart.settle(rule, 3000); activity.markers()
            }
            // associateWith keeps the tab order, and each count is taken 3000 ms after tapping
            // that tab.
            assertEquals(mapOf("Museums" to 2, "Sculptures" to 4, "Street art" to 0), counts)
            // onNode fails unless exactly one node has a SetText action. The click focuses the
            // search field before typing into it.
            rule.onNode(hasSetTextAction()).performClick()
            rule.onNode(hasSetTextAction()).performTextInput("heron")
            activity.waitFor("Iron Heron", "ADA KOWALSKI")
        }
    }

    @Test
    fun j21WithoutLocationPermissionTheMapAsksForItAndNotNowGoesBack() {
        AppStart.run { activity ->
            activity.openMap()
            activity.waitFor("Find places near you", "Allow Location")
            // No markers load while permission is missing.
            assertEquals(0, activity.markers())
            AppStart.tap(activity, "Not Now")
            // Not Now returns to the explore screen, and the map's search hint is gone.
            assertFalse(activity.waitFor("Browse").contains("Search the map"))
        }
    }

    @Test
    fun j22FiltersSheetShowsTheServersFiltersAndKeepsTheChoice() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        AppStart.run { activity ->
            activity.openMap()
            activity.waitFor("Search the map", "(marker)")
            activity.tapFilterIcon()
            activity.waitFor("Filters", "Open now", "Free entry", "Family friendly", "Apply")
            // The second toggle starts off. The indices follow the sheet's semantics order.
            rule.onAllNodes(isToggleable())[1].assertIsOff().performClick()
            AppStart.tap(activity, "Apply")
            // Settling stops early once "Apply" disappears, meaning the sheet has closed.
            AppStart.settle(rule, 3000) { !AppStart.screenText(activity).contains("Apply") }
            assertFalse(AppStart.screenText(activity).contains("Apply"))
            activity.tapFilterIcon()
            activity.waitFor("Free entry", "Apply")
            // On reopening, the earlier choice is kept: the second toggle is on and the first is
            // still off.
            rule.onAllNodes(isToggleable())[1].assertIsOn()
            rule.onAllNodes(isToggleable())[0].assertIsOff()
        }
    }
}
