package com.solrino.jobs.misc

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.firebase.auth.FirebaseAuth
import com.solrino.presentation.ui.MainActivity
import com.solrino.presentation.ui.manager.TourPurchaseManager
import com.solrino.presentation.viewmodel.AppViewModel
import com.solrino.start.AppStart
import io.customer.sdk.CustomerIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** J47, J48, J50, J51, J52, J54 as a user starts them: shop, billing, links, server dialog, email capture, analytics. */
@RunWith(RobolectricTestRunner::class)
class MiscJobsTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun signedIn() {
        context.getSharedPreferences("solrino_preferences", Context.MODE_PRIVATE).edit().putBoolean("walkthrough_seen", true).apply()
        FirebaseAuth.getInstance().signInAnonymously()
    }

    /** Whether a window of the app (the activity's or a dialog's) shows [text]. */
    private fun shows(text: String) =
        rule.onAllNodesWithText(text, substring = true, ignoreCase = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    private fun dialogWaitFor(text: String, millis: Long = 10000) {
        AppStart.settle(rule, millis) { shows(text) }
        assertTrue("no \"$text\" in any window", shows(text))
    }

    private fun click(text: String) {
        rule.onAllNodesWithText(text, ignoreCase = true, useUnmergedTree = true)[0].performClick()
    }

    private fun MainActivity.waitFor(text: String, millis: Long = 15000): List<String> {
        AppStart.settle(rule, millis) { AppStart.screenText(this).any { it.contains(text, ignoreCase = true) } }
        return AppStart.screenText(this).also { assertTrue("no \"$text\" in $it", it.any { t -> t.contains(text, ignoreCase = true) }) }
    }

    private fun webViewUrl(activity: MainActivity): String? {
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl }
    }

    private val cm get() = context.getSystemService(ConnectivityManager::class.java)!!

    /** Android calls a new network callback's onAvailable for the networks up; Robolectric's shadow leaves it to the test. */
    private fun networkUp() = shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(cm.activeNetwork!!) }

    /** Settles while the network stays up (each newly registered callback hears of it, as on Android). */
    private fun online(millis: Long = 5000, until: () -> Boolean) = AppStart.settle(rule, millis) { networkUp(); until() }

    private fun networkDown() {
        val network = cm.activeNetwork!!
        shadowOf(cm).setDefaultNetworkActive(false)
        shadowOf(cm).setActiveNetworkInfo(null)
        shadowOf(cm).networkCallbacks.toList().forEach { it.onLost(network) }
    }

    @Test
    fun j47_shopTabAndShopProductRoute() {
        AppStart.run { a ->
            a.waitFor("Harbour at Dawn print")
            AppStart.tap(a, "Harbour at Dawn print")
            online { webViewUrl(a) != null }
            assertEquals("https://shop.example.org/products/harbour-at-dawn-print", webViewUrl(a))
            a.onBackPressedDispatcher.onBackPressed()
            a.waitFor("Iron Heron mug")
            AppStart.tap(a, "Iron Heron mug")
            online { webViewUrl(a)?.contains("mug") == true }
            assertEquals("https://shop.example.org/products/iron-heron-mug", webViewUrl(a))
            a.onBackPressedDispatcher.onBackPressed()
            a.waitFor("Visit The Shop")
            AppStart.tap(a, "Visit The Shop")
            online { webViewUrl(a) == "https://shop.example/" }
            assertEquals("https://shop.example/", webViewUrl(a))
            // No network: the shop shows the app's connectivity state instead of the page.
            networkDown()
            a.waitFor("No internet connection")
            assertNull(webViewUrl(a))
        }
    }

    @Test
    fun j48_buyTourStaysUnpaidAndAHandedPurchaseIsSentAndUnlocksTheTour() {
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        AppStart.run("https://museum-guide.example/tours/tour-sculpture-walk") { a ->
            a.waitFor("Buy The Tour £2.99")
            AppStart.tap(a, "Buy The Tour £2.99")
            // The billing library without the store answers setup unavailable: no purchase, the tour stays locked.
            online(3000) { false }
            assertTrue(AppStart.screenText(a).contains("Buy The Tour £2.99"))
            assertTrue(AppStart.server.purchases(uid).isEmpty())
            // A purchase handed to the app's own listener (as the store would) goes to RDS.sendPurchase.
            val json = """{"productId":"com.solrino.tour.sculpture_walk","purchaseToken":"tok-j48","purchaseState":1}"""
            val update = TourPurchaseManager::class.java.declaredMethods.single { it.name == "onPurchasesUpdated" }.apply { isAccessible = true }
            val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
            val model = ViewModelProvider(a)[AppViewModel::class.java]
            update.invoke(TourPurchaseManager, "com.solrino.tour.sculpture_walk", model, "tour-sculpture-walk", ok, mutableListOf(Purchase(json, "sig")))
            online(5000) { AppStart.server.purchases(uid).isNotEmpty() }
            assertEquals(listOf("tok-j48"), AppStart.server.purchases(uid).map { it["token"] })
            // A cancelled result sends nothing.
            val cancelled = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.USER_CANCELED).build()
            update.invoke(TourPurchaseManager, "com.solrino.tour.sculpture_walk", model, "tour-sculpture-walk", cancelled, mutableListOf(Purchase(json.replace("j48", "j48b"), "sig")))
            online(1000) { false }
            assertEquals(1, AppStart.server.purchases(uid).size)
        }
        AppStart.run("https://museum-guide.example/tours/tour-sculpture-walk") { a -> a.waitFor("Start The Tour") }
    }

    @Test
    fun j50_qrAndContentDeepLinksOpenTheirTarget() {
        mapOf(
            "https://ng.museum-guide.example/qr/RG-HARBOUR-DAWN" to "Harbour at Dawn",
            "http://museum-guide.example/qr/OPH-MURAL" to "Paper Birds",
            "https://museum-guide.example/objects/obj-wheat-field" to "Wheat Field in Wind",
            "http://ng-uat.museum-guide.example/es-ES/venues/venue-riverside" to "Riverside",
            "https://app.museum-guide.example/artists/artist-reyes" to "Works as a sign painter",
            "http://app.museum-guide.example/en-GB/groups/grp-harbour-series" to "The Harbour Series",
            "https://ng.museum-guide.example/exhibitions/ex-open-air" to "Open Air: Sculpture Now",
            "http://ng.museum-guide.example/campaign/cmp-riverside-lates" to "Riverside Lates",
            "https://ng-uat.museum-guide.example/tours/tour-riverside-highlights" to "Riverside Highlights",
            "museumguide://openPage/obj-blue-chair" to "The Blue Chair",
        ).forEach { (link, title) -> AppStart.run(link) { it.waitFor(title) } }
    }

    @Test
    fun j51_genericServerDialogOpensItsButtonActionOrCloses() {
        AppStart.run { a ->
            a.waitFor("Opening times")
            AppStart.tap(a, "Opening times")
            dialogWaitFor("Every Friday the galleries and the cafe stay open until 9pm.")
            click("See the programme")
            a.waitFor("Music, talks and the cafe open late")
            assertFalse(shows("See the programme"))
            // Second visit: the dialog's Close button only closes it.
            a.onBackPressedDispatcher.onBackPressed()
            a.waitFor("Opening times")
            AppStart.tap(a, "Opening times")
            dialogWaitFor("See the programme")
            click("Close")
            AppStart.settle(rule, 3000) { !shows("See the programme") }
            assertFalse(shows("See the programme"))
            assertTrue(shows("Opening times"))
        }
    }

    @Test
    fun j52_emailCaptureDeepLinkSendsTheEmailToCustomerIo() {
        val before = AppStart.server.cioEmails().size
        AppStart.run("http://museum-guide.example/showEmailPrompt") { a ->
            dialogWaitFor("Stay up to date")
            click("Subscribe")
            dialogWaitFor("Please enter your email address.")
            val field = rule.onNode(hasSetTextAction())
            field.performTextReplacement("ana.visitor@")
            click("Subscribe")
            dialogWaitFor("Please enter a valid email address.")
            assertEquals(before, AppStart.server.cioEmails().size)
            field.performTextReplacement("ana.visitor@example.org")
            click("Subscribe")
            AppStart.settle(rule, 5000) { AppStart.server.cioEmails().size > before }
            val sent = AppStart.server.cioEmails().last()
            assertEquals(FirebaseAuth.getInstance().currentUser!!.uid, sent["uid"])
            assertTrue(sent["request"].toString(), sent["request"].toString().contains("ana.visitor@example.org"))
            // Close goes up: from the link's own task Android relaunches the app at its start.
            AppStart.settle(rule, 3000) { a.isFinishing || !shows("Stay up to date") }
            assertTrue(a.isFinishing || !shows("Stay up to date"))
        }
    }

    @Test
    fun j54_screenCallsReachFirebaseAnalyticsAndCustomerIo() {
        ShadowLog.clear()
        CustomerIO.instance().calls.clear()
        AppStart.run("https://museum-guide.example/objects/obj-wheat-field") { it.waitFor("Wheat Field in Wind") }
        // Normal mode: the screen reaches Firebase Analytics and Customer.io.
        assertTrue(ShadowLog.getLogsForTag("SolrinoFirebaseAnalytics").any { it.msg.contains("screen_view") && it.msg.contains("content_id=obj-wheat-field") })
        val cio = CustomerIO.instance().calls
        assertTrue(cio.toString(), cio.any { it.name == "screen" && it.args[1].toString().contains("content_id=obj-wheat-field") })
        assertTrue(cio.toString(), cio.any { it.name == "track" && it.args[0] == "page_view" })
    }
}
