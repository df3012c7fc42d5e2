package com.solrino.jobs.player

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import com.google.firebase.auth.FirebaseAuth
import com.solrino.presentation.ui.MainActivity
import com.solrino.start.AppStart
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J32: home's "Plan" shortcut opens the activity planner wizard on the server's plan-portbury;
 * the date picker (driven through its semantics) refuses a closing day and takes an open one; the server's
 * time frames and interests follow; submitting opens the visit plan with the new visit.
 * J33, J34: the plan lists both visits made; a ticked activity is sent and shown when the visit is opened again.
 */
@RunWith(RobolectricTestRunner::class)
class BespokeAndPlannerJobsTest : PlayerSteps() {

    private fun next() {
        rule.onAllNodesWithContentDescription("").onLast().performClick()
        AppStart.settle(rule, 1000)
    }

    /** Picks [day] in the wizard's date picker and confirms. */
    private fun pick(day: Calendar) {
        // The venue field is read-only: the date field is the one editable field.
        rule.onNode(hasSetTextAction()).performSemanticsAction(SemanticsActions.OnClick)
        AppStart.settle(rule, 1000)
        val label = SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US).format(day.time)
        // A day of the next month is a page on.
        if (rule.onAllNodes(hasText(label)).fetchSemanticsNodes().isEmpty()) {
            rule.onNode(hasContentDescription("Change to next month")).performClick()
            AppStart.settle(rule, 1000)
        }
        rule.onNode(hasText(label)).performClick()
        rule.onNode(hasText("Done")).performClick()
        AppStart.settle(rule, 1000)
    }

    /** The next [weekday] at least two days ahead (Riverside closes on Mondays, 24 and 25 December and 1 January). */
    private fun ahead(weekday: Int) = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, 2)
        while (get(Calendar.DAY_OF_WEEK) != weekday || get(Calendar.DAY_OF_YEAR) == 1 || get(Calendar.MONTH) == Calendar.DECEMBER && get(Calendar.DAY_OF_MONTH) in 24..25)
            add(Calendar.DAY_OF_MONTH, 1)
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
            AppStart.tap(activity, "Paintings")
            next()
            // The submitted visit opens the server's visit plan: the new visit's card.
            val plan = see(activity, "Your visits")
            assertTrue(plan.toString(), plan.containsAll(listOf("Riverside Gallery", SimpleDateFormat("dd-MM-yyyy", Locale.US).format(friday.time))))
        }
    }

    /** Goes through the wizard from its first page: [day], two hours, paintings, submit. */
    private fun planVisit(activity: MainActivity, day: Calendar) {
        see(activity, "Select a date")
        pick(day)
        next()
        see(activity, "How long")
        AppStart.tap(activity, "Two hours")
        next()
        see(activity, "What are you interested in?")
        AppStart.tap(activity, "Paintings")
        next()
    }

    @Test
    fun visitPlanListsBothVisitsAndKeepsTickedActivities() {
        AppStart.run { activity ->
            see(activity, "Plan", 15000)
            AppStart.tap(activity, "Plan")
            planVisit(activity, ahead(Calendar.SATURDAY))
            see(activity, "Your visits")
            AppStart.tap(activity, "New visit")
            planVisit(activity, ahead(Calendar.FRIDAY))
            // Both visits are listed, by date.
            val dates = listOf(Calendar.FRIDAY, Calendar.SATURDAY).map { ahead(it) }.sortedBy { it.timeInMillis }.map { SimpleDateFormat("dd-MM-yyyy", Locale.US).format(it.time) }
            val list = AppStart.waitFor(rule, activity, *dates.toTypedArray())
            assertEquals(dates, list.filter { it in dates })
            // The earlier visit: ticking one of its four activities is sent and still shown when the visit is opened again.
            AppStart.tap(activity, dates[0])
            see(activity, "0/4")
            AppStart.tap(activity, "Paintings")
            AppStart.settle(rule, 5000) { "The harbour painters" in AppStart.screenText(activity) }
            rule.onNode(hasClickAction() and hasParent(hasText("The harbour painters"))).performSemanticsAction(SemanticsActions.OnClick)
            see(activity, "1/4")
            AppStart.tap(activity, "Back to your visits")
            AppStart.settle(rule, 10000) { AppStart.screenText(activity).let { "Your visits" in it && "Back To Your Visits" !in it } }
            AppStart.tap(activity, dates[0])
            assertTrue(see(activity, "/4").contains("1/4"))
        }
    }

    /** J30: home's "Create" shortcut runs the bespoke tour creator (intro, language, topics, interests, time) and saves it by email: the new tour opens. */
    @Test
    fun bespokeCreatorSavesByEmailAndOpensTheNewTour() {
        AppStart.run { activity ->
            see(activity, "Plan your visit", 15000)
            // The shortcut carousel shows two cards: "Make your own tour" is its third.
            rule.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText("Plan your visit"))).performSemanticsAction(SemanticsActions.ScrollToIndex) { it(2) }
            see(activity, "Make your own tour")
            AppStart.tap(activity, "Create")
            assertTrue(see(activity, "Hello!").contains("Hello!"))
            see(activity, "Choose a language")
            AppStart.tap(activity, "English")
            see(activity, "The harbour")
            AppStart.tap(activity, "The harbour")
            AppStart.settle(rule, 500)
            next()
            see(activity, "Choose your interests")
            AppStart.tap(activity, "Harbour at Dawn")
            AppStart.settle(rule, 500)
            AppStart.tap(activity, "Next")
            assertTrue(see(activity, "15 minutes").contains("How much time do you have?"))
            AppStart.tap(activity, "15 minutes")
            see(activity, "Save your tour")
            rule.onNode(hasSetTextAction()).performTextReplacement("ana.visitor@example.org")
            AppStart.tap(activity, "Next")
            val tour = see(activity, "Made for you", 15000)
            assertTrue(tour.toString(), tour.containsAll(listOf("Your Riverside tour", "Made for you: 1 stops, about 5 min.", "Harbour at Dawn")))
            val sent = AppStart.server.bespokeEmails().single { it["email"] == "ana.visitor@example.org" }
            assertTrue(sent.toString(), sent["tourId"].toString().startsWith("bespoke-"))
        }
    }

    /** J31: the visitor's bespoke tour, long-pressed in its venue's "Tours here", is deleted from its context menu and is gone. */
    @Test
    fun bespokeTourLongPressDeletes() {
        serverGet("bespoke-tours/bespoke-riverside?locale=en-GB&timeFrame=tf-15&email=")
        AppStart.run("museumguide://openPage/venue-riverside") { activity ->
            see(activity, "Your Riverside tour", 15000)
            rule.onNode(hasText("Your Riverside tour") and hasClickAction()).performSemanticsAction(SemanticsActions.OnLongClick)
            AppStart.settle(rule, 3000) { rule.onAllNodes(isDialog()).fetchSemanticsNodes().isNotEmpty() }
            // The menu's icons: copy, share, delete.
            rule.onAllNodesWithContentDescription("").onLast().performClick()
            AppStart.settle(rule, 3000) { rule.onAllNodesWithText("Delete this tour?").fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText("Delete").performClick()
            AppStart.settle(rule, 5000) { !serverGet("pages/venue-riverside").contains("Your Riverside tour") }
        }
        AppStart.run("museumguide://openPage/venue-riverside") { activity ->
            val screen = see(activity, "Tours here", 15000)
            assertTrue(screen.toString(), screen.contains("Riverside Highlights") && !screen.contains("Your Riverside tour"))
        }
    }

    /** The content server's answer to a GET of [path] as the signed-in visitor. */
    private fun serverGet(path: String) = URL(AppStart.server.baseUrl() + path).openConnection()
        .apply { setRequestProperty("X-FirebaseAuth", FirebaseAuth.getInstance().currentUser!!.uid) }.getInputStream().bufferedReader().readText()
}
