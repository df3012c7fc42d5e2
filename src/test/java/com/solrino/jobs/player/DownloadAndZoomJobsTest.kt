package com.solrino.jobs.player

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.doubleClick
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.ViewModelProvider
import coil.compose.AsyncImagePainter
import com.solrino.presentation.viewmodel.AppViewModel
import com.solrino.presentation.viewmodel.delegate.DownloadTourState
import com.solrino.start.AppStart
import java.io.File
import net.engawapg.lib.zoomable.ZoomState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** J27: the zoom image route. J28: a tour downloaded for offline listening (the active network from Robolectric's ShadowConnectivityManager), played from its files, deleted. */
@RunWith(RobolectricTestRunner::class)
class DownloadAndZoomJobsTest : PlayerSteps() {

    /** [text] on the screen or in a dialog window (the app's compose roots). */
    private fun shown(text: String) = rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun wait(text: String, millis: Long = 10000): Boolean {
        AppStart.settle(rule, millis) { shown(text) }
        return shown(text)
    }

    /** Makes the active network a [transport] one (Robolectric's ShadowConnectivityManager). */
    private fun network(transport: Int) {
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(transport) }
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** The tour button group's icon-only download/delete button, next to the language button. */
    private fun tapDownloadButton() {
        val language = rule.onNode(hasClickAction() and hasText("English")).fetchSemanticsNode().boundsInRoot
        val nodes = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        rule.onAllNodes(hasClickAction())[nodes.indexOfFirst { it.boundsInRoot.top == language.top && it.boundsInRoot.left > language.left }].performSemanticsAction(SemanticsActions.OnClick)
    }

    /** J28: on mobile data the download asks first; declined, nothing is stored; confirmed, the tracks are stored, play from the files, and the tour is deleted. */
    @Test
    fun downloadOnMobileDataPlaysFromFilesThenDeletes() {
        network(NetworkCapabilities.TRANSPORT_CELLULAR)
        val dir = File(context.filesDir, "downloaded_tours/tour-riverside-highlights/en-GB")
        AppStart.run("museumguide://openPage/tour-riverside-highlights") { activity ->
            see(activity, "Start The Tour", 15000)
            tapDownloadButton()
            assertTrue(wait("No Wi-Fi connection"))
            rule.onNodeWithText("Cancel").performClick()
            AppStart.settle(rule, 2000)
            assertFalse(AppStart.screenText(activity).contains("No Wi-Fi connection"))
            assertFalse(dir.exists())
            tapDownloadButton()
            assertTrue(wait("No Wi-Fi connection"))
            rule.onNodeWithText("OK").performClick()
            // The download ends (the cached page marked downloaded, then Done: the state back to Idle) before the tour plays.
            val download = ViewModelProvider(activity)[AppViewModel::class.java].getDownloadTourState()
            AppStart.settle(rule, 15000) { File(dir, "info.json").exists() && download.replayCache.last() == DownloadTourState.Idle }
            assertEquals(listOf("trk-rh-chair", "trk-rh-harbour", "trk-rh-market", "trk-rh-welcome"),
                dir.listFiles()!!.filter { File(it, "media_file").exists() }.map { it.name }.sorted())
            // The tour now plays from the stored files.
            val ids = played(activity)
            AppStart.tap(activity, "Harbour at Dawn")
            AppStart.settle(rule, 10000) { ids.isNotEmpty() }
            // The stop loads first; it may have played out already (Robolectric's audio output takes it at once).
            assertEquals("trk-rh-harbour", ids.first())
            assertTrue(controller(activity).currentMediaItem!!.localConfiguration!!.uri.path!!.startsWith(dir.absolutePath))
            activity.onBackPressedDispatcher.onBackPressed()
            see(activity, "Start The Tour")
            tapDownloadButton()
            AppStart.settle(rule, 15000) { !dir.exists() }
            assertFalse(dir.exists())
        }
    }

    /** J27: the player's picture of a stop opens the zoom image route on that picture; a double tap zooms it in. */
    @Test
    fun playerPictureOpensTheZoomRouteAndZooms() {
        AppStart.run("museumguide://openPage/tour-riverside-highlights") { activity ->
            see(activity, "Start The Tour", 15000)
            AppStart.tap(activity, "Harbour at Dawn")
            see(activity, "Minimise player")
            // The page of the player's picture pager.
            rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.PageLeft)).onChildren()[0].performClick()
            AppStart.settle(rule, 10000) { zoomImage()?.second?.state is AsyncImagePainter.State.Success }
            val (zoom, image) = zoomImage()!!
            assertEquals(AppStart.server.baseUrl() + "images/object/obj-harbour-dawn.png", image.request.data)
            assertEquals(1f, zoom.scale)
            rule.onRoot().performTouchInput { doubleClick() }
            AppStart.settle(rule, 3000) { zoom.scale > 1f }
            assertTrue(zoom.scale.toString(), zoom.scale > 1f)
        }
    }

    /** The zoom state and image of the zoom image route, read from the modifiers of its layout node (Compose keeps the node tree internal). */
    private fun zoomImage(): Pair<ZoomState, AsyncImagePainter>? {
        fun Any.read(type: String, field: String) = (this as List<*>).firstOrNull { it!!.javaClass.simpleName == type }
            ?.let { m -> m.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(m) }
        fun find(node: Any): List<Any>? = (node as LayoutInfo).getModifierInfo().map { it.modifier }.takeIf { it.read("ZoomableElement", "zoomState") != null }
            ?: (node.javaClass.getMethod("getChildren\$ui_release").invoke(node) as List<*>).firstNotNullOfOrNull { find(it!!) }
        val modifiers = find(rule.onRoot().fetchSemanticsNode().layoutInfo) ?: return null
        return modifiers.read("ZoomableElement", "zoomState") as ZoomState to modifiers.read("ContentPainterElement", "painter") as AsyncImagePainter
    }
}
