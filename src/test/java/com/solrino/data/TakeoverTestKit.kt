/*
 * Builds a small venue archive in memory, serves it from a local mock HTTP server, and assembles
 * the repository that fetches it from the same module providers the app's graph uses. TestVenue
 * renders page JSON, one search file per locale and a data.json manifest whose page entries point
 * at the page files, then zips them all into one byte array. VenueServer hands out that zip,
 * starting at the offset given in a Range header, and can drop the connection once. The server
 * must be started before TakeoverApp is built, because the repository's base URL comes from it.
 * ShadowCrashlytics lets the download error path report without a FirebaseApp.
 */
package com.solrino.data

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.solrino.data.datasource.TakeoverLocalDataSource
import com.solrino.data.di.DataSourceModule
import com.solrino.data.di.DatabaseModule
import com.solrino.data.di.NetworkModule
import com.solrino.data.di.RepositoryModule
import java.io.ByteArrayOutputStream
import java.util.Collections
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.random.Random
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okio.Buffer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** A small venue in the archive layout of README.md, "The venue archive". */
object TestVenue {
    /**
     * The same string is both the image reference in the manifest and the imageUrl of the fr-FR
     * home page. The test checks that the repository swaps it for the extracted images/hero.jpg
     * path.
     */
    const val HERO = "https://images.example/hero.jpg"
    /**
     * The fixed seed makes the bytes the same on every run. Its size also goes into the manifest's
     * media entry. It gives the archive enough bulk that a download can break off partway through.
     */
    val audio: ByteArray = Random(7).nextBytes(64 * 1024)

    /**
     * Each test reads analytics.file back to tell which page file the repository picked. Every
     * page carries the same nav bar, whose first tab opens home; that is the start action the
     * first test expects.
     */
    private fun page(sid: String, file: String, vararg blocks: String) =
        """{"sid":"$sid","analytics":{"file":"$file"},"blocks":[${blocks.joinToString(",")}],
           "navBar":{"tabs":[{"id":"tab_home","label":"Home","action":{"type":"OpenPage","content":{"id":"home"}}}]}}"""

    /**
     * Each search file is a single SearchableContent block. Each of its values carries the sid,
     * the locale and the keywords string, along with an object card titled by the sid.
     */
    private fun search(locale: String, vararg keywords: Pair<String, String>) = page("search", "search", """{"component":"SearchableContent",
        "content":{"values":[${keywords.joinToString(",") { (sid, words) ->
            """{"sid":"$sid","locale":"$locale","type":"Object","keywords":"$words","objectCard":{"sid":"$sid","title":"$sid"}}""" }}]}}""")

    /** A page file and its entry in data.json's "pages". */
    private fun entry(id: String, locale: String, tourLanguage: String?, location: String, sidReference: String? = null) =
        location to """{"reference":"$id","sidReference":${sidReference?.let { "\"$it\"" }},"locale":"$locale",
           "tourLanguage":${tourLanguage?.let { "\"$it\"" }},"location":"$location","size":1}"""

    // Listed so that a lookup ignoring the locale or the tour language finds the wrong file first.
    private val pages = listOf(
        entry("home", "en-GB", null, "pages/home.en-GB.json") to page("home", "home en-GB"),
        entry("home", "fr-FR", null, "pages/home.fr-FR.json") to page("home", "home fr-FR",
            """{"component":"ImageContainer","content":{"items":[{"imageUrl":"$HERO","highResImageUrl":"$HERO"}]}}"""),
        entry("objects/1", "en-GB", null, "pages/obj1.en-GB.json", sidReference = "obj1") to page("obj1", "obj1 en-GB"),
        entry("tour1", "fr-FR", null, "pages/tour1.fr-FR.json") to page("tour1", "tour1 fr-FR"),
        entry("tour1", "fr-FR", "de-DE", "pages/tour1.fr-FR.de-DE.json") to page("tour1", "tour1 fr-FR/de-DE"),
        entry("tour1", "en-GB", null, "pages/tour1.en-GB.json") to page("tour1", "tour1 en-GB"),
    )

    /**
     * firstPage names the start page, and pages reuses the JSON half of each entry pair. Each
     * image and media entry maps a remote reference to its location inside the zip, together with
     * its byte size.
     */
    private val manifest = """{"firstPage":"home",
        "locales":[{"locale":"en-GB","label":"English"},{"locale":"fr-FR","label":"Français"}],
        "pages":[${pages.joinToString(",") { it.first.second }}],
        "images":[{"reference":"$HERO","location":"images/hero.jpg","size":3}],
        "media":[{"reference":"https://media.example/stop1.mp3","location":"media/stop1.mp3","size":${audio.size}}]}"""

    /**
     * Built once, when TestVenue is first used, and served unchanged by VenueServer on every
     * request.
     */
    val zip: ByteArray = ByteArrayOutputStream().also { bytes ->
        ZipOutputStream(bytes).use { zip ->
            fun put(name: String, data: ByteArray? = null) {
                zip.putNextEntry(ZipEntry(name))
                // Without data the entry is empty, which is how the directory entries ending in a
                // slash are written.
                data?.let(zip::write)
                zip.closeEntry()
            }
            put("data.json", manifest.toByteArray())
            put("search_en-GB.json", search("en-GB", "obj1" to "mona lisa portrait", "obj2" to "sunflowers").toByteArray())
            put("search_fr-FR.json", search("fr-FR", "obj1" to "joconde portrait").toByteArray())
            listOf("pages/", "images/", "media/").forEach { put(it) }
            // entry.first is the page's location, so each page file lands exactly where data.json
            // says it is.
            pages.forEach { (entry, page) -> put(entry.first, page.toByteArray()) }
            put("images/hero.jpg", byteArrayOf(1, 2, 3))
            put("media/stop1.mp3", audio)
        }
    }.toByteArray()
}

/** The content server: hands out the venue's URL and serves the archive, honouring Range. */
class VenueServer : Dispatcher() {
    /**
     * Starts listening as soon as a VenueServer is built, with this object as its dispatcher, so
     * its URL is ready before TakeoverApp needs it.
     */
    val server = MockWebServer().also { it.dispatcher = this; it.start() }
    /**
     * Synchronized because MockWebServer calls dispatch on its own threads while the test reads
     * this list.
     */
    val downloads: MutableList<RecordedRequest> = Collections.synchronizedList(mutableListOf())
    /**
     * Volatile because the test thread sets it while the server thread reads and clears it.
     */
    @Volatile var cutNextDownload = false

    override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl?.encodedPath) {
        "/venues/download-url" -> MockResponse().setBody("""{"url":"${server.url("/venue.zip")}","hybridEnabled":false}""")
        "/venue.zip" -> {
            downloads += request
            // Only the open-ended form bytes=N- is handled, and a missing header means offset 0.
            // For example, Range: bytes=1000- gives from = 1000, and the body is the zip from byte
            // 1000 to its end.
            val from = request.getHeader("Range")?.removePrefix("bytes=")?.removeSuffix("-")?.toInt() ?: 0
            val zip = TestVenue.zip
            MockResponse().setBody(Buffer().write(zip, from, zip.size - from)).apply {
                // A partial reply gets status 206 and a Content-Range of the form bytes
                // from-(size-1)/size; a full reply stays at 200.
                if (from > 0) setResponseCode(206).setHeader("Content-Range", "bytes $from-${zip.size - 1}/${zip.size}")
                if (cutNextDownload) socketPolicy = SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY
                // The flag is cleared as soon as it is used, so only one response is cut and the
                // next request runs to completion.
                cutNextDownload = false
            }
        }
        else -> MockResponse().setResponseCode(404)
    }
}

/** The objects the app's Hilt graph builds for a venue takeover, from the same modules. */
class TakeoverApp(context: Context, baseUrl: String) {
    val preferences = DataSourceModule.provideSharedPreferences(context)
    val localDataSource = DataSourceModule.provideLocalDataSource(preferences)
    val database = DatabaseModule.provideSolrinoDatabase(context)
    val repository = run {
        val device = DataSourceModule.provideDeviceStatusDataSource(context, 1, "test")
        val client = NetworkModule.provideOkHttpClient(
            NetworkModule.provideLoggingInterceptor(NetworkModule.provideHttpLoggingInterceptor()),
            NetworkModule.provideSolrinoInterceptor(1, localDataSource, device),
            NetworkModule.provideReportingInterceptor(),
            NetworkModule.provideForceCacheInterceptor(context),
            NetworkModule.provideHttpCache(context),
        )
        // The base URL is passed through this system property for the provideRetrofit call alone.
        // The finally clears it even if that call throws.
        System.setProperty("museumguide.api.url", baseUrl)
        val retrofit = try {
            NetworkModule.provideRetrofit(client, NetworkModule.provideConverterFactory())
        } finally {
            System.clearProperty("museumguide.api.url")
        }
        // The takeover store takes its DAOs from the same database that the test later queries
        // directly and closes.
        val takeover = TakeoverLocalDataSource(
            context, preferences,
            DatabaseModule.provideOfflinePageIndexDao(database),
            DatabaseModule.provideOfflineMediaIndexDao(database),
            DatabaseModule.provideOfflineMediaPlayerIndexDao(database),
            DatabaseModule.provideOfflineImageIndexDao(database),
            DatabaseModule.provideOfflineSearchDao(database),
        )
        RepositoryModule.provideVenueTakeoverRepository(
            DataSourceModule.provideRemoteDataSource(retrofit), takeover, localDataSource, database, device,
        )
    }
}

/** Crashlytics, which the app tells of a broken download, without a FirebaseApp: it keeps nothing. */
@Implements(FirebaseCrashlytics::class)
class ShadowCrashlytics {
    @Implementation
    fun recordException(@Suppress("UNUSED_PARAMETER") error: Throwable) = Unit

    companion object {
        /**
         * Creates the instance by reflection with a null CrashlyticsCore, so no FirebaseApp is
         * needed; each call builds a new instance.
         */
        @JvmStatic
        @Implementation
        fun getInstance(): FirebaseCrashlytics = ReflectionHelpers.callConstructor(
            FirebaseCrashlytics::class.java, ClassParameter.from(CrashlyticsCore::class.java, null),
        )
    }
}
