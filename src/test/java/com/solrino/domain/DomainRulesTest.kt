/*
 * Tests two domain rules: how activity planner closing dates are parsed, and how
 * GetMediaPlayerTrackUseCase chooses between venue and online sources. The player cases use fake
 * repositories that assert the exact arguments of each call. Their tracks differ only in
 * firstPlayingTrack, so the result shows which path ran.
 */
package com.solrino.domain

import com.solrino.domain.model.player.TrackPlayerModel
import com.solrino.domain.repository.SolrinoRepository
import com.solrino.domain.repository.VenueTakeoverRepository
import com.solrino.domain.usecase.player.GetMediaPlayerTrackUseCase
import com.solrino.domain.util.convertActivityPlannerClosingDateFormat
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Calendar

class DomainRulesTest {

    @Test
    fun `closing dates are read as day-month-year and anything else is dropped`() {
        // 25-12-2026 is read through a Calendar as day 25, December, year 2026.
        val date = Calendar.getInstance().apply { time = convertActivityPlannerClosingDateFormat("25-12-2026")!! }
        assertEquals(listOf(25, Calendar.DECEMBER, 2026),
            listOf(date.get(Calendar.DAY_OF_MONTH), date.get(Calendar.MONTH), date.get(Calendar.YEAR)))
        // An out-of-range day gives null instead of rolling over into the next month, and so does
        // a year-first string.
        assertNull(convertActivityPlannerClosingDateFormat("32-01-2026"))
        assertNull(convertActivityPlannerClosingDateFormat("2026-12-25"))
    }

    /**
     * The two tracks are equal in every field except firstPlayingTrack, so assertEquals tells the
     * two paths apart.
     */
    private val onlineTrack = TrackPlayerModel(false, "tour", "online", "", "", null, emptyList())
    private val offlineTrack = onlineTrack.copy(firstPlayingTrack = "offline")

    /**
     * stored is the venue id the takeover repository reports (null for none) and hybrid is its
     * flag. offline is the body of its getMediaPlayer, which may return a track or throw.
     */
    private fun player(stored: String?, hybrid: Boolean, offline: () -> TrackPlayerModel) =
        GetMediaPlayerTrackUseCase(
            fake<SolrinoRepository>("getMediaPlayer" to { args ->
                assertEquals(listOf("tour", null, null), args)
                // The online call must receive the tour id and the two nulls exactly as they were
                // passed to execute.
                flowOf(onlineTrack)
            }),
            fake<VenueTakeoverRepository>(
                "getStoredVenueTakeOverId" to { _ -> stored },
                "isHybridEnabled" to { _ -> hybrid },
                "getMediaPlayer" to { args ->
                    assertEquals(listOf("tour", null, ""), args)
                    // The venue call gets the same tour id and null but an empty string as its
                    // third argument, and then returns or throws whatever offline does.
                    offline()
                },
            ),
        )

    @Test
    fun `a track plays from the venue files when a venue is stored, else online`() = runBlocking {
        // A stored venue id routes to the venue track. With no stored id the offline lambda must
        // never run, since running it fails the test.
        assertEquals(offlineTrack, player("venue", hybrid = false) { offlineTrack }.execute("tour", null, null).first())
        assertEquals(onlineTrack, player(null, hybrid = false) { error("not offline") }.execute("tour", null, null).first())
    }

    @Test
    fun `a missing venue track falls back online only in hybrid mode`() = runBlocking {
        // Throws instead of returning a track, standing for a venue file that is not there.
        val missing = { throw IllegalStateException("no such file") }
        // With hybrid on, the failure turns into the online track; with it off, the same exception
        // reaches the caller with its message unchanged.
        assertEquals(onlineTrack, player("venue", hybrid = true, missing).execute("tour", null, null).first())
        val error = runCatching { player("venue", hybrid = false, missing).execute("tour", null, null).first() }
        assertEquals("no such file", error.exceptionOrNull()?.message)
    }
}
