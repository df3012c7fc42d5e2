/*
 * Robolectric tests run on a plain Application and check presentation helpers without starting the
 * app: email and password field states, label lookup through LocalTranslations, and how MDDocument
 * renders and dispatches markdown. Each Compose test builds a bare ComponentActivity, sets its
 * content, then queries nodes through the empty compose rule, so setContent has to run before any
 * lookup.
 */
package com.solrino.rules

import android.app.Application
import androidx.compose.material.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solrino.presentation.auth.EditTextInputState
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.PlayTourItemAction
import com.solrino.presentation.auth.getEmailInputState
import com.solrino.presentation.auth.getPasswordInputState
import com.solrino.presentation.ui.designsystem.theme.LocalTranslations
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.theme.translations.SolrinoLanguages
import com.solrino.presentation.ui.designsystem.util.MDDocument
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Rules the sign-in screens and every label of the design system rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PresentationRulesTest {

    /**
     * An empty compose rule launches no activity of its own; it finds whatever Compose content
     * each test sets on its Robolectric-built activity.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun authInputStatesTellEmptyFromInvalid() {
        // The empty string gives EMPTY, not INVALID, so a blank field stays distinct from a
        // malformed one such as an address with nothing after the at sign.
        assertEquals(EditTextInputState.EMPTY, getEmailInputState(""))
        assertEquals(EditTextInputState.INVALID, getEmailInputState("visitor@"))
        assertEquals(EditTextInputState.VALID, getEmailInputState("visitor@museum.example"))
        assertEquals(EditTextInputState.EMPTY, getPasswordInputState(""))
        // Five digits are INVALID and six are VALID, which puts the shown length bound between
        // five and six characters.
        assertEquals(EditTextInputState.INVALID, getPasswordInputState("12345"))
        assertEquals(EditTextInputState.VALID, getPasswordInputState("123456"))
    }

    @Test
    fun translationFollowsTheSelectedLanguageAndFallsBackToTheDefault() {
        // The selected language has "start" and a blank "later", while the defaults have all three
        // keys, so each lookup below takes a different path.
        val languages = SolrinoLanguages(
            selectedLabels = mapOf("start" to "Empezar", "later" to ""),
            defaultLabels = mapOf("start" to "Get started", "later" to "Not now", "guest" to "Continue as guest"),
        )
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            CompositionLocalProvider(LocalTranslations provides languages) {
                Text(getTranslation("start"), Modifier.testTag("start"))
                Text(getTranslation(key = "later"), Modifier.testTag("later"))
                // The extension form on the key string is checked alongside the plain call and the
                // named-argument call.
                Text("guest".getTranslation(), Modifier.testTag("guest"))
                Text(getTranslation("missing"), Modifier.testTag("missing"))
            }
        }
        rule.onNodeWithTag("start").assertTextEquals("Empezar")
        // A blank selected label counts as absent, so "later" falls back to the default "Not now".
        rule.onNodeWithTag("later").assertTextEquals("Not now")
        rule.onNodeWithTag("guest").assertTextEquals("Continue as guest")
        // A key found in neither map renders as empty text rather than failing.
        rule.onNodeWithTag("missing").assertTextEquals("")
    }

    @Test
    fun markdownPastItsLineLimitKeepsTheTextOfHeadingsAndLists() {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // The "# " and "- " markers do not appear in the rendered text, and blocks are
            // separated by a blank line, which is why the check below matches a substring that
            // contains two newlines.
            MDDocument(text = "# Opening hours\n\n- Monday to Friday, ten to six\n\n> Free entry\n\nSee you soon.",
                style = TextStyle(fontSize = 16.sp), maxLines = 4, maxWidth = 300.dp)
        }
        // The text is cut after its fourth line: the heading and the list's first item are those lines.
        rule.onNodeWithText("Opening hours\n\nMonday to Friday", substring = true).assertExists()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text laid out as on a device, so the tap finds the link
    fun aTappedMarkdownLinkGoesToTheGivenActionHandler() {
        // Collects every action MDDocument passes to onAction, so the check can require exactly
        // one.
        val actions = mutableListOf<GlobalAction>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            MDDocument(text = "[Hear the harbour](sid://track_12)", style = TextStyle(fontSize = 16.sp), maxWidth = 300.dp,
                onAction = { actions += it })
        }
        rule.onNodeWithText("Hear the harbour").performClick()
        assertEquals(listOf(PlayTourItemAction(track = "track_12")), actions)
    }
}
