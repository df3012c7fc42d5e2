package com.solrino.jobs.misc

import android.net.ConnectivityManager
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.solrino.presentation.ui.MainActivity
import com.solrino.presentation.ui.manager.PurchaseRestoreManager
import com.solrino.presentation.ui.manager.TourPurchaseManager
import com.solrino.presentation.viewmodel.AppViewModel
import com.solrino.start.AppStart
import io.customer.sdk.CustomerIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import com.solrino.start.VisitorSteps

/** Shared steps of the shop, scan, link and dialog jobs: a signed-in visitor who has seen the walkthrough. */
open class MiscSteps : VisitorSteps() {

    fun MainActivity.waitFor(text: String, millis: Long = 15000): List<String> {
        AppStart.settle(rule, millis) { AppStart.screenText(this).any { it.contains(text, ignoreCase = true) } }
        return AppStart.screenText(this).also { assertTrue("no \"$text\" in $it", it.any { t -> t.contains(text, ignoreCase = true) }) }
    }

    val cm get() = context.getSystemService(ConnectivityManager::class.java)!!

    /** Android calls a new network callback's onAvailable for the networks up; Robolectric's shadow leaves it to the test. */
    fun networkUp() = shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(cm.activeNetwork!!) }

    /** Settles while the network stays up (each newly registered callback hears of it, as on Android). */
    fun online(millis: Long = 5000, until: () -> Boolean) = AppStart.settle(rule, millis) { networkUp(); until() }
}

/** J47, J48, J50, J51, J52, J54 as a user starts them: shop, billing and restore, links, dialogs, email capture, analytics and crash reports. */
@RunWith(RobolectricTestRunner::class)
class MiscJobsTest : MiscSteps() {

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

    private fun webViewUrl(activity: MainActivity): String? {
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl }
    }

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
    fun j50_qrTicketAndContentDeepLinksAndBookTicketsOpenTheirTargetAndAnUnknownTicketNothing() {
        mapOf(
            "https://ng.museum-guide.example/qr/RG-HARBOUR-DAWN" to "Harbour at Dawn",
            "https://ng.museum-guide.example/tickets/TCK-LW-0001" to "How Portbury's painters caught the light",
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
        // The home page's "Book tickets" (an OpenTicket action) opens the booking site in Custom Tabs.
        AppStart.run { a ->
            a.waitFor("Audio tours")
            val page = rule.onAllNodes(hasScrollToIndexAction()).onFirst().fetchSemanticsNode().config[SemanticsActions.ScrollBy].action!!
            AppStart.settle(rule, 10000) { AppStart.screenText(a).contains("Book tickets") || !page(0f, 400f) }
            AppStart.tap(a, "Book tickets")
            online { shadowOf(a).peekNextStartedActivity() != null }
            assertEquals("https://tickets.riverside.example/events/EVT-LIGHT-WATER", shadowOf(a).nextStartedActivity.dataString)
        }
        AppStart.run("https://ng.museum-guide.example/tickets/TCK-NO-SUCH") { a ->
            online { ShadowLog.getLogsForTag("TicketsDeeplinkDecoderViewModel").isNotEmpty() }
            assertEquals("HTTP 404 Not Found", ShadowLog.getLogsForTag("TicketsDeeplinkDecoderViewModel").single().msg)
            // Nothing is emitted after the failure: the decoder's loading indicator stays above the bottom bar.
            assertEquals(listOf("Home", "Explore", "Scan", "Shop", "Profile"), AppStart.screenText(a))
            assertNull(shadowOf(a).peekNextStartedActivity())
        }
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
    fun j51_ratingDialogShowsOnTheFifthPageOpenedAndWaitsOnceAnswered() {
        AppStart.run { a ->
            fun openVenue(): Boolean {
                a.waitFor("Scan an artwork")
                AppStart.tap(a, "Hillcrest Sculpture Park")
                a.waitFor("Opening hours")
                return shows("Enjoying the app?").also { a.onBackPressedDispatcher.onBackPressed(); AppStart.settle(rule, 5000) { !shows("Opening hours") } }
            }
            assertEquals(listOf(false, false, false, false), List(4) { openVenue() })
            AppStart.tap(a, "Hillcrest Sculpture Park")
            dialogWaitFor("Enjoying the app?")
            // Rate now records the answer; the Play review library without the Play Store answers
            // PLAY_STORE_NOT_FOUND, so no review flow starts and the dialog stays until closed.
            click("Rate now")
            AppStart.settle(rule, 2000)
            assertNull(shadowOf(a).nextStartedActivity)
            a.onBackPressedDispatcher.onBackPressed()
            AppStart.settle(rule, 3000) { !shows("Enjoying the app?") }
            // Answered today: the next prompt waits 180 days, so five more pages bring none.
            a.onBackPressedDispatcher.onBackPressed()
            assertEquals(List(5) { false }, List(5) { openVenue() })
        }
    }

    @Test
    fun j51_notEnoughSpaceDialogStandsBeforeTheSoundscape() {
        // The home page opened as a content page: there the soundscape's shortcut checks the free space first.
        AppStart.run("museumguide://openPage/home") { a ->
            a.waitFor("Plan your visit")
            val row = rule.onAllNodes(hasScrollToIndexAction() and hasAnyDescendant(hasText("Plan your visit"))).onLast().fetchSemanticsNode()
            row.config[SemanticsActions.ScrollToIndex].action!!.invoke(3)
            a.waitFor("Harbour sounds")
            // Robolectric's file system reports no free space: the soundscape's 300 MB check fails.
            AppStart.tap(a, "Listen")
            dialogWaitFor("Not enough storage")
            click("OK")
            AppStart.settle(rule, 3000) { !shows("Not enough storage") }
            assertFalse(shows("Not enough storage"))
            ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 shl 20, 1 shl 18, 1 shl 18) // 1 GB free
            AppStart.tap(a, "Listen")
            a.waitFor("Listen to the quay")
        }
    }

    @Test
    fun j48_restorePurchasesWithoutTheStoreSendsNothingAndARestoredPurchaseIsSent() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("restore@example.com", "Harbour-2026")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        AppStart.run { a ->
            a.waitFor("Scan an artwork")
            rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))[4].performClick()
            a.waitFor("No favourite objects yet")
            AppStart.settle(rule, 5000) { AppStart.screenText(a).none { it == "Scan an artwork" } } // the tabs' crossfade
            rule.onAllNodes(hasClickAction())[0].performClick() // the profile's menu button
            a.waitFor("Restore purchases")
            AppStart.tap(a, "Restore purchases")
            // The billing library without the store never connects: the sheet closes and nothing is restored.
            online(3000) { false }
            assertFalse(shows("Restore purchases"))
            assertTrue(AppStart.server.purchases(uid).isEmpty())
            // A purchase the store would hand back is sent with RDS.sendPurchase.
            val json = """{"productId":"com.solrino.tour.sculpture_walk","purchaseToken":"tok-restored","purchaseState":1}"""
            PurchaseRestoreManager::class.java.getDeclaredMethod("sendRestoredPurchases", List::class.java, AppViewModel::class.java)
                .apply { isAccessible = true }.invoke(PurchaseRestoreManager, listOf(Purchase(json, "sig")), ViewModelProvider(a)[AppViewModel::class.java])
            online(5000) { AppStart.server.purchases(uid).isNotEmpty() }
            assertEquals(listOf("tok-restored"), AppStart.server.purchases(uid).map { it["token"] })
        }
    }

    @Test
    fun j54_crashlyticsRecordsTheFailureOfAnUnknownQrLink() {
        AppStart.run("https://museum-guide.example/qr/NO-SUCH-CODE") { _ ->
            // Crashlytics writes its reports under the files of the app Firebase was set up with (the first test's, in this JVM).
            val sessions = File(FirebaseApp.getInstance().applicationContext.filesDir, ".crashlytics.v3/com.solrino.presentation/open-sessions")
            fun recorded(text: String) = sessions.walkTopDown().any { it.name.startsWith("event") && it.readText().contains(text) }
            // The interceptor's report of the 404 and the decoder's exception.
            val reported = "\"reason\":\"Error 404 - ${AppStart.server.baseUrl()}deeplinks/qr/NO-SUCH-CODE\""
            val thrown = "\"type\":\"retrofit2.HttpException\",\"reason\":\"HTTP 404 Not Found\""
            AppStart.settle(rule, 10000) { recorded(reported) && recorded(thrown) }
            assertTrue(recorded(reported))
            assertTrue(recorded(thrown))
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
