package com.solrino.jobs.account

import com.solrino.start.AppStart
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

/** J10, J11, J42, J43: sign out, delete account, the profile tab and its settings menu sheet. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest : AccountSteps() {

    @Test
    fun j10_signOutLeadsToWelcome() {
        start { a ->
            registered(a, "out@example.com")
            tab(a, 4, "Ann Lee")
            menu(a, "Log out")
            go(a, "Log out", "Continue as guest")
            // After logging out, no user is left signed in, not even an anonymous one.
            assertEquals(null, auth.currentUser)
        }
    }

    @Test
    fun j11_deleteAccountAsksThenDeletesTheProfileAndLeadsToWelcome() {
        start { a ->
            registered(a, "gone@example.com")
            // The uid is taken before deleting, because afterwards the current user no longer
            // names the deleted account.
            val uid = auth.currentUser!!.uid
            tab(a, 4, "Ann Lee")
            menu(a, "Delete account")
            AppStart.tap(a, "Delete account")
            // The dialog is a window of its own: found through the compose rule.
            AppStart.settle(rule, 3000) { rule.onAllNodesWithText("Delete your account?").fetchSemanticsNodes().isNotEmpty() }
            // The confirm button is found through the rule, as the dialog's own window is not
            // searched by AppStart's helpers.
            rule.onNodeWithText("Delete Account").performClick()
            wait(a, "Continue as guest")
            // The server no longer holds the user's details (a new, empty user answers).
            serverUser(uid).let { assertTrue(it, !it.contains("Ann")) }
        }
    }

    @Test
    fun j42_profileTabForAGuestThenForTheSignedInUserWithFavouritesByType() {
        start { a ->
            go(a, "Continue as guest", "Find places near you"); go(a, "Not Now", "Stay in the loop"); go(a, "Not Now", "Scan an artwork")
            // Tab index 4 is the profile tab; for a guest it shows only the login prompt.
            tab(a, 4, "Log In Or Sign Up")
            go(a, "Log In Or Sign Up", "Continue as guest")
            registered(a, "fav@example.com")
            // Two objects and two artists become favourites on the server, so each favourites
            // section has two entries.
            listOf("obj-harbour-dawn", "obj-blue-chair", "artist-ellison", "artist-sato").forEach { server("PUT", "user/favourites/$it") }
            tab(a, 4, "Ann Lee")
            // Objects show as a grid of pictures, the latest first.
            AppStart.settle(rule, 3000) { objectGrid().size == 2 }
            // The settle may end on its timeout, so this assertion is what fails the test when the
            // grid never reaches two.
            assertEquals(2, objectGrid().size)
            val artists = go(a, "Artists", "Mara Ellison")
            assertTrue(artists.toString(), artists.contains("Jun Sato"))
            go(a, "Objects", "Objects")
            // The favourites were added harbour-dawn then blue-chair, so the first child of the
            // vertical grid is the blue chair.
            rule.onNode(hasScrollToIndexAction() and hasVerticalScroll()).onChildren()[0].performClick()
            wait(a, "The Blue Chair")
        }
    }

    @Test
    fun j42_theSignedInUsersScansShowOnTheProfile() {
        start { a ->
            registered(a, "scans@example.com")
            listOf("obj-harbour-dawn", "obj-blue-chair").forEach(::scan)
            tab(a, 4, "Ann Lee")
            AppStart.tap(a, "Scans")
            AppStart.settle(rule, 5000) { objectGrid().size == 2 }
            assertEquals(2, objectGrid().size)
            // The click action is invoked directly instead of through a simulated touch.
            objectGrid()[0].config[SemanticsActions.OnClick].action!!.invoke() // as AppStart.tap does
            wait(a, "The Blue Chair") // the latest scan first
        }
    }

    /** The scan search of the content server, sent the object's own picture as the signed-in user. */
    private fun scan(id: String) {
        // The uploaded picture is the server's own image of the object, so the search is expected
        // to match that same object.
        val picture = URL(AppStart.server.baseUrl() + "images/object/$id.png").readBytes()
        val c = URL(AppStart.server.baseUrl() + "scan/search").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        // The signed-in user's uid goes in this header, so the scan is recorded for that user.
        c.setRequestProperty("X-FirebaseAuth", auth.currentUser!!.uid)
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=scanpart")
        // The body is one multipart part named image, framed by the boundary declared in the
        // Content-Type header.
        c.outputStream.use { it.write("--scanpart\r\nContent-Disposition: form-data; name=\"image\"; filename=\"scan.png\"\r\n\r\n".toByteArray() + picture + "\r\n--scanpart--\r\n".toByteArray()) }
        // The search answer must name the scanned object's id, otherwise the scan did not match.
        assertTrue(c.inputStream.bufferedReader().readText().contains(id))
    }

    /**
     * Returns an empty list when no vertical scrollable grid is shown, so the settle predicates
     * just stay false instead of throwing.
     */
    private fun objectGrid() = rule.onAllNodes(hasScrollToIndexAction()).fetchSemanticsNodes()
        .firstOrNull { it.config.contains(SemanticsProperties.VerticalScrollAxisRange) }?.children.orEmpty()

    private fun hasVerticalScroll() = SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)

    @Test
    fun j43_settingsMenuSheetHasTheGuestAndTheRegisteredItems() {
        start { a ->
            go(a, "Continue as guest", "Find places near you"); go(a, "Not Now", "Stay in the loop"); go(a, "Not Now", "Scan an artwork")
            tab(a, 4, "Log In Or Sign Up")
            // A guest's menu is opened by waiting for Legal; it must not offer signing out or
            // editing the profile.
            val guest = menu(a, "Legal")
            assertFalse(guest.toString(), guest.contains("Log out") || guest.contains("Edit profile"))
            // In the guest's menu, Log in leads back to the welcome screen.
            go(a, "Log in", "Continue as guest")
            registered(a, "menu@example.com")
            tab(a, 4, "Ann Lee")
            val user = menu(a, "Edit profile")
            // A registered user's menu holds all seven items, the guest ones included.
            assertTrue(user.toString(), user.containsAll(listOf("Appearance", "Font size", "Language", "Legal", "Support", "Log out", "Delete account")))
            go(a, "Legal", "Privacy")
        }
    }
}
