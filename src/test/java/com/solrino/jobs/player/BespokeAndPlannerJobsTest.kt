package com.solrino.jobs.player

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.solrino.presentation.ui.MainActivity
import com.solrino.start.AppStart
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J32 (first part): home's "Plan" shortcut opens the activity planner wizard on the server's plan-portbury;
 * the date picker (driven through its semantics) refuses a closing day and takes an open one; the server's
 * time frames and interests follow.
 */
@RunWith(RobolectricTestRunner::class)
class BespokeAndPlannerJobsTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun signedIn() {
        context.getSharedPreferences("solrino_preferences", Context.MODE_PRIVATE).edit().putBoolean("walkthrough_seen", true).apply()
        FirebaseAuth.getInstance().signInAnonymously()
    }

    private fun see(activity: MainActivity, text: String, millis: Long = 10000): List<String> {
        AppStart.settle(rule, millis) { AppStart.screenText(activity).any { it.contains(text) } }
        return AppStart.screenText(activity)
    }

    private fun next() {
        rule.onAllNodesWithContentDescription("").onLast().performClick()
        AppStart.settle(rule, 1000)
    }

    /** Picks [day] in the wizard's date picker and confirms. */
    private fun pick(day: Calendar) {
        // The venue field is read-only: the date field is the one editable field.
        rule.onNode(hasSetTextAction()).performSemanticsAction(SemanticsActions.OnClick)
        AppStart.settle(rule, 1000)
        rule.onNode(hasText(SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US).format(day.time))).performClick()
        rule.onNode(hasText("Done")).performClick()
        AppStart.settle(rule, 1000)
    }

    /** The next [weekday] at least two days ahead (Riverside closes on Mondays). */
    private fun ahead(weekday: Int) = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, 2)
        while (get(Calendar.DAY_OF_WEEK) != weekday) add(Calendar.DAY_OF_MONTH, 1)
    }

    @Test
    fun planShortcutWizardTakesAnOpenDateThenTimeFramesAndInterests() {
        AppStart.run { activity ->
            see(activity, "Plan", 15000)
            AppStart.tap(activity, "Plan")
            val first = see(activity, "Select a date")
            assertTrue(first.toString(), first.containsAll(listOf("Where are you visiting?", "[Riverside Gallery]", "[Select a date]", "Family-friendly content")))
            // A Monday (weekly closing day of Riverside) is refused; a Friday is taken.
            pick(ahead(Calendar.MONDAY))
            assertTrue(AppStart.screenText(activity).contains("[Select a date]"))
            val friday = ahead(Calendar.FRIDAY)
            pick(friday)
            assertTrue(AppStart.screenText(activity).contains("[" + SimpleDateFormat("dd/MM/yy", Locale.US).format(friday.time) + "]"))
            next()
            assertEquals(listOf("How long is your visit?", "About an hour", "Two hours", "Half a day"), see(activity, "How long").filter { it[0] != '(' })
            AppStart.tap(activity, "Two hours")
            next()
            val interests = see(activity, "What are you interested in?")
            assertTrue(interests.toString(), interests.containsAll(listOf("Paintings", "Sculpture", "For families")))
        }
    }
}
