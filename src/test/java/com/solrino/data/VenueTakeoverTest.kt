/*
 * Runs a venue takeover end to end under Robolectric. Each test gets a fresh server and app graph,
 * fetches the zip through the repository, then checks the files, database index and language the
 * repository leaves behind. The first test covers lookups by locale, tour language and
 * sidReference, and search per locale. The second breaks a download and checks that it resumes
 * with Range. The third leaves the venue and checks that all of it is undone.
 */
package com.solrino.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.solrino.domain.model.action.ActionOpenTopLevelPage
import com.solrino.domain.model.component.ImageContainerComponentModel
import com.solrino.domain.model.venuetakeover.FetchVenueTakeoverModel
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A venue archive fetched from a local server through the app's repository, as the app joins it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowCrashlytics::class])
class VenueTakeoverTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val venue = VenueServer()
    /**
     * The server's root URL becomes the API base, so the download-url call and the archive
     * download both reach the same mock server.
     */
    private val app = TakeoverApp(context, venue.server.url("/").toString())
    private val repository = app.repository

    /**
     * JUnit creates a new instance for each test, so every test gets its own server and database,
     * and this method closes both afterwards.
     */
    @After
    fun tearDown() {
        app.database.close()
        venue.server.shutdown()
    }

    /**
     * last() waits for the flow to finish and keeps only its final state, which is either Done or
     * an error.
     */
    private fun fetch() = runBlocking { repository.fetchVenue("s3cret").last() }
    /**
     * Returns the analytics file that TestVenue wrote into the page, which names the page file the
     * repository chose.
     */
    private fun pageFile(id: String) = runBlocking { repository.observePage(id).first().analytics["file"] }
    private fun tourPageFile(id: String, tourLanguage: String) =
        runBlocking { repository.getTourPage(id, tourLanguage).first().analytics["file"] }
    private fun search(query: String) = runBlocking { repository.search(query) }

    @Test
    fun `a fetched venue is indexed - pages by id and locale, tour pages by tour language, search by locale`() {
        // French is set before the fetch, so the page and search lookups below run with fr-FR.
        app.localDataSource.setLanguage("fr-FR")
        // The returned URL is the one the server handed out, which points back at this server's
        // archive.
        assertEquals(venue.server.url("/venue.zip").toString(), runBlocking { repository.verifyVenueSecret("s3cret") }.url)
        assertEquals(FetchVenueTakeoverModel.Done, fetch())
        assertEquals(ActionOpenTopLevelPage("home", "tab_home"), runBlocking { repository.getOfflineStartAction() })

        assertEquals("home fr-FR", pageFile("home"))
        assertEquals("obj1 en-GB", pageFile("obj1")) // no French page: the en-GB one, under its sidReference
        val hero = runBlocking { repository.observePage("home").first() }
            .components.filterIsInstance<ImageContainerComponentModel>().single().items.single()
        // The image reference is rewritten to the extracted file under filesDir/takeover, and that
        // file holds the three bytes from the zip.
        assertEquals(File(context.filesDir, "takeover/images/hero.jpg").path, hero.imageUrl)
        assertArrayEquals(byteArrayOf(1, 2, 3), File(hero.imageUrl).readBytes())

        // With fr-FR as the language, tour language de-DE picks the fr-FR/de-DE file, fr-FR picks
        // the plain fr-FR file, and en-GB picks the en-GB file.
        assertEquals("tour1 fr-FR/de-DE", tourPageFile("tour1", "de-DE"))
        assertEquals("tour1 fr-FR", tourPageFile("tour1", "fr-FR"))
        assertEquals("tour1 en-GB", tourPageFile("tour1", "en-GB"))

        // Only the fr-FR search file is used here: joconde and portrait both find obj1.
        assertEquals(listOf("obj1"), search("joconde"))
        assertEquals(listOf("obj1"), search("portrait"))
        assertEquals(emptyList<String>(), search("sunflowers")) // an en-GB word only
    }

    @Test
    fun `a broken-off download resumes with a Range request and the archive ends up whole`() {
        // The first download is cut mid-body, so the fetch ends in a download error and part of
        // the zip stays in the temp file.
        venue.cutNextDownload = true
        assertTrue(fetch() is FetchVenueTakeoverModel.Error.DownloadError)
        val stored = File(context.filesDir, "takeover_download/takeover_temp").length()
        // The length must fall strictly between zero and the full size: some bytes arrived and
        // some did not.
        assertTrue(stored in 1 until TestVenue.zip.size)

        assertEquals(FetchVenueTakeoverModel.Done, fetch())
        // There were exactly two requests: the first without Range, the second asking for bytes
        // from exactly the stored length onward.
        assertEquals(listOf(null, "bytes=$stored-"), venue.downloads.map { it.getHeader("Range") })
        // The audio, the largest entry, matches byte for byte, so the two parts were joined in
        // order.
        assertArrayEquals(TestVenue.audio, File(context.filesDir, "takeover/media/stop1.mp3").readBytes())
        // No language was set in this test, and home comes back as the en-GB page.
        assertEquals("home en-GB", pageFile("home"))
    }

    @Test
    fun `leaving the venue clears its files and its index and restores the language`() {
        // de-DE is not among the venue's two locales.
        app.localDataSource.setLanguage("de-DE")
        assertEquals(FetchVenueTakeoverModel.Done, fetch())
        assertEquals("en-GB", app.localDataSource.getLanguage()) // the venue has no de-DE
        assertEquals(listOf("obj1"), search("portrait"))

        // After deleteVenue, the extracted folder, the restored language, the search and page
        // index tables, and the start action are all checked in turn.
        runBlocking { repository.deleteVenue() }
        assertFalse(File(context.filesDir, "takeover").exists())
        assertEquals("de-DE", app.localDataSource.getLanguage())
        runBlocking {
            assertEquals(emptyList<Any>(), app.database.offlineSearchDao().search("portrait", "en-GB"))
            assertFalse(app.database.offlinePageIndexDao().hasPages("home", "en-GB"))
        }
        assertNull(runBlocking { repository.getOfflineStartAction() })
    }
}
