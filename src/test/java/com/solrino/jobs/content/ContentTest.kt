/*
 * Drives the app under Robolectric from its home screen through the content journeys. These cover
 * the server-built home and explore pages, generic pages opened from cards, sheets and modals,
 * translate and listen, favourites, sharing and external links, the error page, search and maps.
 * Each test works inside AppStart.run, which supplies the MainActivity, and the private extensions
 * wrap AppStart's tap, wait and settle helpers around `rule`. Screens are read and clicked through
 * the Compose semantics tree, walking every ViewRootForTest under a window's decor view where the
 * rule's finders are not used. Effects outside the screen are checked through Robolectric's
 * started intents and its latest dialog, and through the test server's favourites endpoint.
 */
package com.solrino.jobs.content

import com.google.firebase.auth.FirebaseAuth
import com.solrino.presentation.ui.MainActivity
import com.solrino.start.AppStart
import com.google.android.gms.maps.internal.StandInMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertTrue
import android.view.View
import android.content.Intent
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextClearance
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.solrino.start.VisitorSteps

/** J12-J23: the content jobs, from the app's start (signed in, walkthrough seen: home). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class ContentTest : VisitorSteps() {

    /**
     * Delegates to AppStart.waitFor with this test's rule, waiting 15 seconds by default. Its
     * result is the list of screen texts that `has` checks.
     */
    private fun MainActivity.waitFor(vararg texts: String, millis: Long = 15000) = AppStart.waitFor(rule, this, *texts, millis = millis)

    /**
     * Goes back through the dispatcher, as the system back key does, then settles for 500 ms so
     * the next tap finds the previous screen.
     */
    private fun MainActivity.back() { onBackPressedDispatcher.onBackPressed(); AppStart.settle(rule, 500) }

    /**
     * Taps the text, then waits for the texts the opened screen should show; with no `expect`
     * texts it just returns waitFor's result.
     */
    private fun MainActivity.open(text: String, vararg expect: String, millis: Long = 15000): List<String> {
        AppStart.tap(this, text)
        return waitFor(*expect, millis = millis)
    }

    /** The top bar's icon buttons (no text) of the screen, left to right. */
    private fun MainActivity.topIcons(): List<SemanticsNode> {
        val found = mutableListOf<SemanticsNode>()
        fun visit(node: SemanticsNode) {
            // A node is kept when it is clickable, its top lies within 80 dp of the window top (dp
            // turned into pixels by the display density), and it has neither text nor children.
            // This drops text buttons and containers.
            if (node.config.getOrNull(SemanticsActions.OnClick) != null && node.boundsInWindow.top < 80 * resources.displayMetrics.density &&
                node.config.getOrNull(SemanticsProperties.Text) == null && node.children.isEmpty()) found += node
            node.children.forEach(::visit)
        }
        // Every Compose view has its own semantics owner, so each ViewRootForTest under the decor
        // view is collected, not just the first.
        fun roots(view: View): List<ViewRootForTest> = listOfNotNull(view as? ViewRootForTest) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList()
        // The unmerged tree is walked so that icons inside merged parents are still visited.
        roots(window.decorView).forEach { visit(it.semanticsOwner.unmergedRootSemanticsNode) }
        // Sorting by left edge lets the tests pick by position: j17 takes the second-last icon for
        // the favourite and j18 takes the last one to share.
        return found.sortedBy { it.boundsInWindow.left }
    }

    /** Taps the last node showing [text] (or its clickable parent). */
    private fun MainActivity.tapLast(text: String) {
        // When a text shows more than once, the last match in tree order is taken; `last()` throws
        // if the text is not on screen.
        var node: SemanticsNode? = rule.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().last()
        // Climbs to the nearest ancestor with a click action; if it reaches the root without one,
        // `!!` fails the test.
        while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node.click()
    }

    /**
     * Runs the node's click action directly, without a synthetic touch; it throws if the node has
     * no OnClick.
     */
    private fun SemanticsNode.click() { config[SemanticsActions.OnClick].action!!.invoke() }

    /**
     * Matches by substring: each text must be contained in some screen text, and the failure
     * message prints the whole screen.
     */
    private fun List<String>.has(vararg texts: String) = texts.forEach { t -> assertTrue("$t not in $this", any { it.contains(t) }) }

    /**
     * Robolectric's nextStartedActivity removes the intent it returns, so successive calls give
     * successive launches, or null when none is left.
     */
    private fun MainActivity.started() = org.robolectric.Shadows.shadowOf(this).nextStartedActivity

    /** The maps of the window: their views are tagged with the renderer stand-in's map. */
    private fun MainActivity.maps(): List<StandInMap> {
        // Collects every StandInMap set as a view tag anywhere in the window's view tree.
        fun find(view: View): List<StandInMap> = listOfNotNull(view.tag as? StandInMap) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { find(view.getChildAt(it)) } else emptyList()
        return find(window.decorView)
    }

    @Test
    fun j12HomeTabShowsTheServersPage() {
        AppStart.run { activity ->
            activity.waitFor("Scan an artwork", "Was this helpful?").has("Welcome to Portbury's galleries", "Start here", "Audio tours",
                "Riverside Highlights", "Places to visit", "Light on Water", "What's on", "Open until 9pm every Friday", "Trending artworks",
                "Collections", "Cleaning Night Ferry", "Plan ahead", "Iron Heron mug", "Members get in free", "See it in AR", "Portbury Harbour Trust")
        }
    }

    @Test
    fun j13ExploreTabShowsTheServersPage() {
        AppStart.run { activity ->
            activity.waitFor("Scan an artwork")
            // The last "Explore" node is clicked, since the text can show more than once on
            // screen.
            rule.onAllNodesWithText("Explore").onLast().performClick()
            activity.waitFor("Browse", "All tours", "Street art").has("Search The Collection", "Artworks on the map", "The Old Print House",
                "Sculpture Walk", "View All", "Where to find them", "Paper Birds")
        }
    }

    @Test
    fun j14GenericPagesOfEachKindFromCards() {
        AppStart.run { activity ->
            activity.waitFor("Scan an artwork")
            // Each open and back pair opens one kind of page from a home card and returns home, so
            // the next card is looked up on the home page again.
            activity.open("Hillcrest Sculpture Park", "Opening hours", "Tours here").has("Hillcrest Road, Portbury", "Bike racks at the gate")
            activity.back()
            activity.open("Harbour at Dawn", "(marker)")
            activity.back()
            activity.open("Open Air: Sculpture Now", "New and recent work for the meadow", "No ticket needed.")
            activity.back()
            activity.open("Riverside Highlights", "Start The Tour", "Stops").has("The Blue Chair", "Part of Riverside Gallery")
            activity.back()
            activity.open("Every Friday until 9pm", "Music, talks and the cafe", "Supported by the Portbury Harbour Trust")
            activity.back()
            activity.open("The Harbour Series", "About the series", "Wheat Field in Wind")
            // The name also shows earlier on the series page, so the last match is tapped to reach
            // the artist's page.
            activity.tapLast("Mara Ellison")
            activity.waitFor("Born in Portbury", "First exhibition", "The harbour years")
        }
    }

    @Test
    fun j14PaginatedGridLoadsItsNextPage() {
        // The shop grid comes with the server's first 20 products and asks for the next page as its 15th shows.
        AppStart.run("museumguide://openPage/prod-heron-mug") { activity ->
            activity.waitFor("Lates T-shirt")
            // Finds the grid as the node that can both scroll to an index and report a vertical
            // scroll range.
            val grid = rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.ScrollToIndex) and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).fetchSemanticsNode()
            // Scrolled down to its end, the grid shows the 21st.
            AppStart.settle(rule, 15000) {
                // Each settle round scrolls the grid down another 1000 px, until the product from
                // the second page of results shows or 15 seconds pass.
                grid.config[SemanticsActions.ScrollBy].action!!(0f, 1000f)
                AppStart.screenText(activity).contains("Portbury Galleries umbrella")
            }
            // Fails with the screen's texts if the next page never loaded.
            activity.waitFor("Portbury Galleries umbrella")
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text laid out as on a device: texts past their line limit get "Show more"
    fun j15InfoModalAndSheets() {
        AppStart.run { activity ->
            activity.waitFor("Scan an artwork")
            activity.open("Find Out More", "Membership", "10% off in the shop").has("(Close sheet)", "Free exhibition entry")
            activity.back()
            activity.open("Hillcrest Sculpture Park", "Opening hours")
            // "See more" lists every day's hours, and the "See less" toggle then shows.
            activity.open("See more", "Saturday", "See less").has("Monday", "08:00 - 19:00")
            // Read more: the About text runs past its 4 lines; its sheet shows the venue's facilities again.
            rule.onAllNodes(hasText("Show more", substring = true)).onFirst().performClick()
            // The facilities text counts twice once the About sheet is open, because the page
            // behind it still shows it too.
            AppStart.settle(rule, 3000) { AppStart.screenText(activity).count { it.contains("Bike racks at the gate") } == 2 }
            assertEquals(2, AppStart.screenText(activity).count { it.contains("Bike racks at the gate") })
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text laid out as on a device: texts past their line limit get "Show more"
    fun j15ObjectAndTimelineSheets() {
        AppStart.run { activity ->
            activity.waitFor("Scan an artwork")
            activity.open("The Harbour Series", "Wheat Field in Wind")
            activity.open("Wheat Field in Wind", "About this work", "Where To Find It")
            // The image's alt-text and copyright badges: two icons without a description in one clickable box.
            rule.onAllNodes(hasContentDescription("")).fetchSemanticsNodes().first { it.boundsInWindow.height > 0 &&
                it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("", "") && it.config.getOrNull(SemanticsProperties.Text) == null }.click()
            activity.waitFor("Image description", "Copyright", "Public domain")
            // Back closes the sheet before the text's own "Show more" is tapped.
            activity.back()
            // Its text past 3 lines opens whole in the expandable-text sheet; "Where to find it" opens the wayfinding modal.
            rule.onAllNodes(hasText("Show more", substring = true)).onFirst().performClick()
            activity.waitFor("never sent it to an exhibition")
            activity.back()
            activity.open("Where To Find It", "Room 2, Ground floor, Riverside Gallery", "(Close sheet)")
            activity.back()
            // The first back closes the wayfinding sheet and the second leaves the artwork for the
            // series page, where the artist is tapped.
            activity.back()
            // The artist's timeline: a period past 4 lines opens in the timeline sheet.
            activity.tapLast("Mara Ellison")
            activity.waitFor("First exhibition")
            activity.open("Read more", "pays for her first boat", "Next")
        }
    }

    @Test
    fun j16TranslateAndListen() {
        AppStart.run { activity ->
            activity.waitFor("Scan an artwork")
            activity.open("The Harbour Series", "About the series")
            AppStart.tap(activity, "Translate")
            // The translation is shown with a locale prefix beside a "Show original" toggle.
            activity.waitFor("[en-US] Ellison's paintings", "Show original")
            AppStart.tap(activity, "Listen")
            // The player shows the translated text, not the original.
            activity.waitFor("Text to speech", "Playing").has("[en-US] Ellison's paintings of the Portb")
        }
    }

    /** The signed-in user's favourites of [type], as the server holds them. */
    private fun favourites(type: String): String {
        // Reads the first 20 favourites of the type straight from the test server, bypassing the
        // app. The signed-in user's uid goes in as the auth header, and `!!` fails if no user is
        // signed in.
        val connection = java.net.URL(AppStart.server.baseUrl() + "user/favourites/$type?offset=0&limit=20").openConnection()
        connection.setRequestProperty("X-FirebaseAuth", FirebaseAuth.getInstance().currentUser!!.uid)
        // Returns the raw body, which the tests search only for a page id.
        return connection.getInputStream().bufferedReader().readText()
    }

    @Test
    fun j17FavouritesSignedInAddAndRemove() {
        // Replaces the anonymous user from setup with an email account, so the favourite is saved
        // on the server instead of opening the guest dialog.
        FirebaseAuth.getInstance().signOut()
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("fav@example.org", "secret123")
        AppStart.run { activity ->
            activity.waitFor("Scan an artwork")
            activity.open("Hillcrest Sculpture Park", "Opening hours")
            AppStart.settle(rule, 1000)
            // The second-last top icon toggles the favourite, and settle polls the server until
            // the venue's id appears.
            activity.topIcons().let { it[it.size - 2] }.click()
            AppStart.settle(rule, 3000) { favourites("Host").contains("venue-hillcrest") }
            assertTrue(favourites("Host").contains("venue-hillcrest"))
            activity.back()
            activity.open("Hillcrest Sculpture Park", "Opening hours")
            AppStart.settle(rule, 1000)
            // The same icon on the reopened page removes the favourite again.
            activity.topIcons().let { it[it.size - 2] }.click()
            AppStart.settle(rule, 3000) { !favourites("Host").contains("venue-hillcrest") }
            assertFalse(favourites("Host").contains("venue-hillcrest"))
        }
    }

    @Test
    fun j17FavouritesGuestGetsTheDialog() {
        // The anonymous user of @Before is a guest to the favourites.
        AppStart.run { activity ->
            activity.waitFor("Scan an artwork")
            activity.open("Hillcrest Sculpture Park", "Opening hours")
            AppStart.settle(rule, 1000)
            activity.topIcons().let { it[it.size - 2] }.click()
            // Robolectric keeps the last dialog shown, so the wait ends once one exists.
            AppStart.settle(rule, 3000) { org.robolectric.shadows.ShadowDialog.getLatestDialog() != null }
            val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
            val texts = mutableListOf<String>()
            // The dialog has its own window, so its texts are gathered by walking the roots under
            // the dialog's decor view.
            fun visit(node: SemanticsNode) { node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }; node.children.forEach(::visit) }
            fun roots(view: View): List<ViewRootForTest> = listOfNotNull(view as? ViewRootForTest) +
                if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList()
            roots(dialog.window!!.decorView).forEach { visit(it.semanticsOwner.unmergedRootSemanticsNode) }
            assertTrue(texts.toString(), texts.contains("Save your favourites") && texts.contains("Log In Or Sign Up"))
        }
    }

    @Test
    fun j18ShareAndExternalUrl() {
        AppStart.run { activity ->
            activity.waitFor("Scan an artwork")
            AppStart.tap(activity, "Cleaning Night Ferry")
            AppStart.settle(rule, 500)
            // The story card's link opens as a custom tab: the launched intent carries the link
            // and the custom tabs session extra.
            activity.started().let { assertEquals("https://example.org/portbury-galleries/stories/night-ferry", it.data.toString()); assertTrue(it.hasExtra("android.support.customtabs.extra.SESSION")) }
            activity.open("Hillcrest Sculpture Park", "Opening hours")
            AppStart.settle(rule, 1000)
            // The rightmost top icon shares the page.
            activity.topIcons().last().click()
            AppStart.settle(rule, 500)
            val share = activity.started()
            assertEquals(Intent.ACTION_CHOOSER, share.action)
            // The chooser wraps the send intent, and its EXTRA_TEXT holds the page's public link.
            val send = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("https://example.org/portbury-galleries/venue-hillcrest", send.getStringExtra(Intent.EXTRA_TEXT))
        }
    }

    @Test
    fun j19ServersErrorPage() {
        AppStart.run { activity ->
            activity.waitFor("Scan an artwork")
            rule.onAllNodesWithText("Explore").onLast().performClick()
            activity.waitFor("Browse")
            activity.open("The Old Print House", "14 Mill Lane, Eastmoor")
            // The guided-visit page comes back as the server's error page, and its message text is
            // expected on screen.
            activity.open("Book A Guided Visit", "Closed today", "closed today for press maintenance")
        }
    }

    @Test
    fun j20SearchablePage() {
        AppStart.run { activity ->
            activity.waitFor("Scan an artwork")
            activity.open("Search", "Search the guide", "Riverside Gallery guidebook")
            // The search box is the only node with a set-text action.
            rule.onNode(hasSetTextAction()).performTextInput("heron")
            activity.waitFor("All (2)", "Artworks (1)", "Shop (1)").has("Iron Heron mug")
            AppStart.tap(activity, "Artworks (1)")
            // Switching to the artworks filter hides the shop product, while the artwork of the
            // same name still shows.
            AppStart.settle(rule, 3000) { !AppStart.screenText(activity).contains("Iron Heron mug") }
            AppStart.screenText(activity).let { assertFalse(it.contains("Iron Heron mug")); it.has("Iron Heron") }
            // Clears the box first so that the next query is exactly "zzz".
            rule.onNode(hasSetTextAction()).performTextClearance()
            rule.onNode(hasSetTextAction()).performTextInput("zzz")
            activity.waitFor("Nothing found for \"zzz\".", "All (0)")
        }
    }

    @Test
    fun j23InPageMapShowsTheServersMarkersAndJ18AVenuesMapOpensInMaps() {
        // Loads the maps renderer before the app starts; maps() finds its maps through the view
        // tags.
        AppStart.loadMapsRenderer()
        AppStart.run { activity ->
            activity.waitFor("Scan an artwork")
            rule.onAllNodesWithText("Explore").onLast().performClick()
            activity.waitFor("Browse")
            // The explore page's map: the server's 15 markers (places and works), the camera on the first at zoom 10.
            AppStart.settle(rule, 15000) { activity.maps().any { it.markers.isNotEmpty() } }
            // `single` fails unless the explore page holds exactly one map.
            val map = activity.maps().single()
            assertEquals(15, map.markers.size)
            // The camera targets the first marker at zoom 10, with tilt and bearing 0.
            assertEquals(CameraPosition(map.markers.first().options.position, 10f, 0f, 0f), map.camera)
            // J18: a venue page's map card, its marker on the venue; a tap on the map opens the venue in a maps app.
            activity.open("Hillcrest Sculpture Park", "Opening hours")
            // The explore map stays in the window behind the venue page, so the venue's map is the
            // other instance that has markers.
            AppStart.settle(rule, 15000) { activity.maps().any { it !== map && it.markers.isNotEmpty() } }
            val card = activity.maps().first { it !== map }
            assertEquals(listOf(LatLng(51.462, -2.6105)), card.markers.map { it.options.position })
            // Clicking at the camera target, which sits on the venue's marker, should launch a
            // geo: intent with the marker's coordinates as both the point and the query.
            card.click(card.camera.target)
            AppStart.settle(rule, 3000) { org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null }
            assertEquals("geo:51.462,-2.6105?q=51.462,-2.6105", activity.started().data.toString())
        }
    }
}
