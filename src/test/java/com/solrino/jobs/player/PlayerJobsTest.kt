package com.solrino.jobs.player

import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.ui.PlayerView
import com.solrino.presentation.ui.MainActivity
import com.solrino.presentation.ui.features.player.SolrinoPlayerManager
import com.solrino.start.AppStart
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.solrino.start.VisitorSteps

/** Shared steps of the player and tour jobs: a signed-in visitor who has seen the walkthrough, and the app's player. */
open class PlayerSteps : VisitorSteps() {

    // The player's settings live in a singleton, which a new process starts afresh.
    @Before
    fun autoplayOff() {
        SolrinoPlayerManager.isAutoPlay = false
    }

    fun controller(activity: MainActivity) =
        MainActivity::class.java.getDeclaredField("controller").apply { isAccessible = true }.get(activity) as MediaController

    fun state(activity: MainActivity) = controller(activity).run {
        "playing=$isPlaying state=$playbackState item=${currentMediaItem?.mediaId}/${currentMediaItem?.mediaMetadata?.title} idx=$currentMediaItemIndex/$mediaItemCount pos=$currentPosition dur=$duration err=$playerError uri=${currentMediaItem?.localConfiguration?.uri}"
    }

    fun see(activity: MainActivity, text: String, millis: Long = 10000): List<String> {
        AppStart.settle(rule, millis) { AppStart.screenText(activity).any { it.contains(text) } }
        return AppStart.screenText(activity)
    }

    /** The media ids the player moved to, in order (the app's MediaController of PlaybackService). */
    fun played(activity: MainActivity): MutableList<String> = mutableListOf<String>().also { ids ->
        controller(activity).addListener(object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) { mediaItem?.let { ids += it.mediaId } }
        })
    }

    /** Lets the player's clock (Robolectric's system clock) run until [until] holds. */
    fun playUntil(until: () -> Boolean) {
        repeat(240) {
            if (until()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            AppStart.settle(rule, 100)
        }
    }

    /** The player waits, ready, on [trackId]. */
    fun at(activity: MainActivity, trackId: String) = controller(activity).let {
        it.currentMediaItem?.mediaId == trackId && it.playbackState == Player.STATE_READY && !it.isPlaying
    }
}

/**
 * J24-J26, J29: a tour and its tracks played through PlaybackService's MediaController as a user starts them
 * (deep link, tour page, tracklist), the mini player, the video route and the tour language sheet.
 * Robolectric's system clock drives the players' positions ([playUntil]).
 */
@RunWith(RobolectricTestRunner::class)
class PlayerJobsTest : PlayerSteps() {

    /** J24: a ?track= link plays that track in the link's language; previous, settings (speed, autoplay, language), transcript. */
    @Test
    fun trackLinkPlaysTheTrackInItsLanguageThenPreviousSpeedAutoplayLanguageAndTranscript() {
        AppStart.run("https://museum-guide.example/es-ES/tours/tour-riverside-highlights?track=trk-rh-harbour") { activity ->
            val screen = see(activity, "El puerto al amanecer", 15000)
            assertTrue(screen.toString(), screen.contains("Lo mejor de Riverside"))
            val ids = played(activity)
            // The track plays to its end and the next one waits (autoplay is off).
            playUntil { at(activity, "trk-rh-chair") }
            assertTrue(controller(activity).currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/audio/track/trk-rh-chair/es-ES.wav"))
            assertFalse(controller(activity).isPlaying)
            ids.clear()
            AppStart.tap(activity, "Previous")
            playUntil { ids.contains("trk-rh-harbour") && at(activity, "trk-rh-chair") }
            assertEquals("trk-rh-harbour", ids.first())
            assertTrue(at(activity, "trk-rh-chair"))
            // Settings: speed, autoplay, then English: the track reloads in English, plays at 1.5x and goes on to the film.
            AppStart.tap(activity, "More options")
            see(activity, "Playback speed")
            AppStart.tap(activity, "1.5x")
            AppStart.settle(rule, 1000)
            assertEquals(1.5f, controller(activity).playbackParameters.speed)
            rule.onAllNodes(isToggleable()).onFirst().performClick()
            AppStart.settle(rule, 1000)
            ids.clear()
            AppStart.tap(activity, "English")
            playUntil { ids.contains("trk-rh-market") }
            assertEquals(listOf("trk-rh-chair", "trk-rh-market"), ids.distinct())
            assertTrue(controller(activity).playWhenReady)
            assertTrue(controller(activity).currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/video/lates.mp4"))
            val english = see(activity, "Market Day")
            assertTrue(english.toString(), english.containsAll(listOf("Riverside Highlights", "Market Day")))
            AppStart.tap(activity, "Transcript")
            assertTrue(see(activity, "Watch the awnings").any { it.contains("Watch the awnings") })
        }
    }

    /** J24: a stop of the tracklist in the full player: wayfinding, +-10 s, play, next, full screen, the playlist's other stop. */
    @Test
    fun tracklistStopInTheFullPlayerWithItsControls() {
        AppStart.run("museumguide://openPage/tour-riverside-highlights") { activity ->
            see(activity, "Welcome", 15000)
            AppStart.tap(activity, "Welcome")
            playUntil { at(activity, "trk-rh-harbour") }
            AppStart.tap(activity, "Directions")
            see(activity, "Take the stairs up to Room 3").let { assertTrue(it.toString(), it.contains("Or use the lift by the cafe")) }
            AppStart.tap(activity, "Close sheet")
            // The +-10 s icons sit either side of play/pause and carry no label.
            fun beside(offset: Int) = rule.onAllNodesWithContentDescription("PlayPause").onFirst().fetchSemanticsNode().let { play ->
                play.parent!!.children.let { it[it.indexOfFirst { n -> n.id == play.id } + offset] }.config[SemanticsActions.OnClick].action!!.invoke()
            }
            // 10 s on is held at the harbour's end (5 s), 10 s back at its start; played from there, it hands on to the chair.
            beside(1)
            playUntil { at(activity, "trk-rh-harbour") && controller(activity).currentPosition in 4000..5000 }
            assertTrue(state(activity), at(activity, "trk-rh-harbour") && controller(activity).currentPosition in 4000..5000)
            beside(-1)
            playUntil { at(activity, "trk-rh-harbour") && controller(activity).currentPosition == 0L }
            assertTrue(state(activity), at(activity, "trk-rh-harbour") && controller(activity).currentPosition == 0L)
            val ids = played(activity)
            AppStart.tap(activity, "PlayPause")
            playUntil { at(activity, "trk-rh-chair") }
            assertTrue(state(activity), at(activity, "trk-rh-chair"))
            // Next plays the film, the tour's last stop, which then waits at its start.
            AppStart.tap(activity, "Next")
            playUntil { at(activity, "trk-rh-market") }
            assertEquals(listOf("trk-rh-chair", "trk-rh-market"), ids.distinct())
            AppStart.tap(activity, "Full screen")
            AppStart.settle(rule, 3000) { activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE }
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
            AppStart.tap(activity, "Playlist")
            see(activity, "Stops")
            AppStart.tap(activity, "The Blue Chair")
            playUntil { controller(activity).currentMediaItem?.mediaId == "trk-rh-chair" }
            assertTrue(state(activity), controller(activity).currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/audio/track/trk-rh-chair/en-GB.wav"))
            // An audio track leaves full screen.
            AppStart.settle(rule, 3000) { activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT }
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        }
    }

    /** J25: the tour's start, minimised: the mini player shows the waiting track, plays it, opens the player, closes. */
    @Test
    fun miniPlayerPlaysOpensAndCloses() {
        AppStart.run("museumguide://openPage/tour-riverside-highlights") { activity ->
            see(activity, "Start The Tour", 15000)
            AppStart.tap(activity, "Start The Tour")
            see(activity, "Choose the language for this tour.")
            AppStart.tap(activity, "OK")
            playUntil { at(activity, "trk-rh-harbour") }
            AppStart.tap(activity, "Minimise player")
            val mini = see(activity, "Harbour at Dawn • Room 2, Ground floor")
            assertTrue(mini.toString() + state(activity), mini.contains("Harbour at Dawn • Room 2, Ground floor"))
            val ids = played(activity)
            rule.onAllNodesWithContentDescription("PlayPause").onLast().performClick()
            // Played to its end (no item change), the harbour track hands on to the next one.
            playUntil { at(activity, "trk-rh-chair") }
            assertEquals("trk-rh-chair", ids.first())
            assertTrue(see(activity, "The Blue Chair • Room 3").contains("The Blue Chair • Room 3, First floor"))
            AppStart.tap(activity, "The Blue Chair • Room 3, First floor")
            assertTrue(see(activity, "Minimise player").contains("(Minimise player)"))
            AppStart.tap(activity, "Minimise player")
            see(activity, "The Blue Chair • Room 3")
            rule.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
            AppStart.settle(rule, 3000) { controller(activity).playbackState == Player.STATE_IDLE }
            assertEquals(Player.STATE_IDLE, controller(activity).playbackState)
            assertFalse(AppStart.screenText(activity).any { it.contains(" • Room") })
        }
    }

    /** J26: a campaign's Watch button opens the video player route on the server's film, in landscape; play/pause; close. */
    @Test
    fun videoRoutePlaysTheCampaignFilm() {
        AppStart.run("museumguide://openPage/cmp-riverside-lates") { activity ->
            see(activity, "Watch", 15000)
            AppStart.tap(activity, "Watch")
            fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
            fun video() = views(activity.window.decorView).filterIsInstance<PlayerView>().firstOrNull()?.player
            AppStart.settle(rule, 10000) { video()?.playbackState == Player.STATE_READY }
            assertTrue(video()!!.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/video/lates.mp4"))
            assertEquals(Player.STATE_READY, video()!!.playbackState)
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
            activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(see(activity, "Watch").contains("Watch"))
        }
    }

    /** J29: the tour page's language sheet reloads the page in the chosen language; its tracklist then plays in it (J24). */
    @Test
    fun tourLanguageSheetReloadsThePage() {
        AppStart.run("museumguide://openPage/tour-riverside-highlights") { activity ->
            see(activity, "Start The Tour", 15000)
            AppStart.tap(activity, "English")
            see(activity, "This content is available in 2 languages.")
            rule.onAllNodesWithText("Español", useUnmergedTree = true).onLast().performClick()
            AppStart.settle(rule, 5000) { AppStart.screenText(activity).contains("Lo mejor de Riverside") }
            val spanish = AppStart.screenText(activity)
            assertTrue(spanish.toString(), spanish.containsAll(listOf("Lo mejor de Riverside", "Cuatro paradas entre los pintores del puerto, unos 25 minutos.", "Bienvenida")))
            // A stop of the tracklist now plays in Spanish.
            AppStart.tap(activity, "El puerto al amanecer")
            AppStart.settle(rule, 10000) { controller(activity).currentMediaItem != null }
            assertTrue(state(activity), controller(activity).currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/audio/track/trk-rh-harbour/es-ES.wav"))
        }
    }

    /** A link to a track the tour lacks: the player shows its error state, nothing plays. */
    @Test
    fun unknownTrackLinkShowsThePlayerError() {
        AppStart.run("https://museum-guide.example/tours/tour-riverside-highlights?track=trk-none") { activity ->
            val screen = see(activity, "Try Again")
            assertTrue(screen.toString(), screen.contains("Try Again"))
            assertNull(controller(activity).currentMediaItem)
        }
    }
}
