/*
 * Runs the settings jobs reached from the profile's menu sheet: editing the profile, uploading its
 * two pictures, theme, font size and language, the legal pages and the support mail. Every test
 * first registers a user and opens the profile tab, then uses open to reach a settings page.
 * Results are checked in three ways: the user JSON the server returns, pixels and node bounds read
 * from the drawn window, and the intents Robolectric records as started. NATIVE graphics mode is
 * needed because background reads a real pixel and pick writes a real PNG.
 */
package com.solrino.jobs.account

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextReplacement
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.solrino.presentation.ui.MainActivity
import com.solrino.start.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** J44-J46: edit profile, appearance, font size, language, legal pages and support. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decoded and the window drawn as on a device
class SettingsJobsTest : AccountSteps() {

    /**
     * Only date pickers still showing are counted, so a dialog that was dismissed or left behind
     * by the recreated activity does not appear twice.
     */
    private fun pickers() = ShadowDialog.getShownDialogs().filterIsInstance<DatePickerDialog>().filter { it.isShowing }

    /**
     * Matches an editable node by its text; once a field has been cleared, it is found by its hint
     * text instead.
     */
    private fun field(text: String) = rule.onNode(hasSetTextAction() and hasText(text))

    private fun open(a: MainActivity, item: String, until: String): List<String> {
        // Waits for Log out, an item that only a signed-in user's menu has, before tapping the
        // wanted item.
        menu(a, "Log out")
        return go(a, item, until)
    }

    @Test
    fun j44_editProfileSavesTheFieldsAndShowsThemAgain() {
        start { a ->
            registered(a, "edit@example.com")
            tab(a, 4, "Ann Lee")
            open(a, "Edit profile", "Save Changes")
            field("Ann").performTextReplacement("")
            // Saving with the first name emptied shows the required-field message.
            go(a, "Save Changes", "This field is required.")
            field("Enter your first name").performTextReplacement("Bea")
            field("Enter your city").performTextReplacement("Portbury")
            AppStart.settle(rule, 300)
            // The date of birth comes from the system's date picker, shown once, also after the
            // activity is made again (the system's dark mode switched meanwhile, say).
            AppStart.tap(a, "Select a date")
            AppStart.settle(rule, 1000)
            // The picker is opened before the activity is recreated; the checks below need exactly
            // one picker still showing afterwards.
            a.recreate()
            AppStart.settle(rule, 2000)
            // The old activity is destroyed, so the one resumed now is used; single() fails if
            // none or two are resumed.
            val again = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single() as MainActivity
            pickers().single().run {
                // The DatePicker's month is zero-based: 2 is the third month, which the server
                // stores as 03 in month/day/year form.
                updateDate(1990, 2, 14)
                getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
            AppStart.settle(rule, 1000)
            // Saving returns to the profile, whose header now shows the new first name.
            go(again, "Save Changes", "Bea Lee")
            assertTrue(serverUser().contains("\"city\":\"Portbury\""))
            assertTrue(serverUser().contains("\"birthDate\":\"03/14/1990\""))
            // Reopening the edit page must show the saved city again in its field.
            assertTrue(open(again, "Edit profile", "Save Changes").contains("[Portbury]"))
        }
    }

    @Test
    fun j44_profileAndHeaderImagesAreUploadedFromThePickersResult() {
        start { a ->
            registered(a, "picture@example.com")
            tab(a, 4, "Ann Lee")
            open(a, "Edit profile", "Save Changes")
            pick(a, "Change profile picture", Color.RED)
            // Each upload is asynchronous, so the test waits until the server's record holds an
            // http URL for that image.
            AppStart.settle(rule, 8000) { serverUser().contains("\"profileImageUrl\":\"http") }
            pick(a, "Change cover image", Color.BLUE)
            AppStart.settle(rule, 8000) { serverUser().contains("\"headerImageUrl\":\"http") }
            val user = serverUser()
            assertTrue(user, user.contains("\"profileImageUrl\":\"http") && user.contains("\"headerImageUrl\":\"http"))
        }
    }

    /** Opens the image sheet, taps [item] and answers the system picker with a picture file of [colour]. */
    private fun pick(a: MainActivity, item: String, colour: Int) {
        // The first tap opens the image sheet and the second taps the sheet's entry with the same
        // label, with a pause between so the sheet can appear.
        AppStart.tap(a, item)
        AppStart.settle(rule, 1500)
        AppStart.tap(a, item)
        // Waits until the app has started the system's content picker for a result.
        AppStart.settle(rule, 1500) { shadowOf(a).peekNextStartedActivityForResult() != null }
        val request = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // The colour is part of the file name, so the two picks write separate files; Color.RED
        // gives picked--65536.png.
        val file = File(a.cacheDir, "picked-$colour.png")
        // A 64×48 bitmap filled with one colour; PNG is lossless, so the quality argument of 100
        // has no effect.
        file.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The picker's answer is delivered for the recorded request, with the file's Uri as its
        // data.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        AppStart.settle(rule, 500)
    }

    @Test
    fun j45_themeFontSizeAndLanguageApplyToTheApp() {
        start { a ->
            registered(a, "look@example.com")
            tab(a, 4, "Ann Lee")
            open(a, "Appearance", "Dark")
            // The window's centre colour under the light theme, kept so the dark theme can be
            // compared with it later.
            val light = background(a)
            AppStart.tap(a, "Dark")
            AppStart.settle(rule, 1000)
            a.onBackPressedDispatcher.onBackPressed(); wait(a, "Ann Lee")
            open(a, "Font size", "Choose the text size")
            val before = textHeight()
            // The size slider dragged to its largest step.
            rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).performSemanticsAction(SemanticsActions.SetProgress) { it(1.25f) }
            AppStart.settle(rule, 1000)
            a.onBackPressedDispatcher.onBackPressed(); wait(a, "Ann Lee")
            // Compose's test rule resumes the window's collectors on the thread that emits (IO for the theme and the
            // size), and its recomposition can miss such a write; a new language recomposes the window on the main
            // thread, so the theme and the size are checked after it.
            open(a, "Language", "Español")
            go(a, "Español", "Idioma")
            AppStart.settle(rule, 4000) { brightness(background(a)) < brightness(light) }
            assertTrue("the dark theme darkens the window", brightness(background(a)) < brightness(light))
            // Arabic reads right to left (its labels fall back to English): the bottom bar's first tab moves to the right.
            AppStart.tap(a, "العربية")
            AppStart.settle(rule, 5000) { tabs().first().left > tabs().last().left }
            assertTrue(tabs().toString(), tabs().first().left > tabs().last().left)
            a.onBackPressedDispatcher.onBackPressed(); wait(a, "Ann Lee")
            open(a, "Font size", "Choose the text size")
            // The label's height is compared only after the language change, for the reason given
            // above; a larger text size gives a taller label.
            assertTrue("$before -> ${textHeight()}", textHeight() > before)
        }
    }

    /**
     * The bounds of every tab in the bottom bar, in layout order, used to tell left-to-right from
     * right-to-left.
     */
    private fun tabs() = rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)).fetchSemanticsNodes().map { it.boundsInRoot }

    private fun textHeight() = rule.onNodeWithText("Choose the text size", substring = true).fetchSemanticsNode().size.height

    /**
     * Draws the whole window into a bitmap and reads its centre pixel; the window must already be
     * laid out, since a zero width or height makes createBitmap throw.
     */
    private fun background(a: MainActivity): Int {
        val view = a.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap.getPixel(view.width / 2, view.height / 2)
    }

    /**
     * Sums the three channels, from 0 for black to 765 for white, so a darker colour gives a
     * smaller number.
     */
    private fun brightness(c: Int) = Color.red(c) + Color.green(c) + Color.blue(c)

    @Test
    fun j46_legalPagesAndSupportMail() {
        start { a ->
            registered(a, "legal@example.com")
            tab(a, 4, "Ann Lee")
            open(a, "Legal", "Privacy Policy")
            go(a, "Privacy Policy", "We never sell your personal data")
            a.onBackPressedDispatcher.onBackPressed(); wait(a, "Terms and Conditions")
            go(a, "Terms and Conditions", "non-commercial purposes")
            a.onBackPressedDispatcher.onBackPressed(); wait(a, "Privacy Policy")
            a.onBackPressedDispatcher.onBackPressed(); wait(a, "Ann Lee")
            open(a, "Support", "Need help?")
            AppStart.tap(a, "support@museum-guide.example")
            AppStart.settle(rule, 500)
            // The mail intent is read from the application's shadow, not the activity's.
            val mail = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_SENDTO, mail.action)
            assertEquals("mailto:support@museum-guide.example", mail.data.toString())
        }
    }
}
