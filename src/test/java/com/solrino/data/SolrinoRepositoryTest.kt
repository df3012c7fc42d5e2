/*
 * Builds the real repository from the app's own module functions against a MockWebServer, then
 * checks it end to end. The tests cover how page blocks map to components, how a grid appends
 * further results to a followed page, and how favourites update the cache. They also check the
 * headers sent with and without a signed-in user. The helpers json, page and item write the
 * response bodies. withMainLooper and follow let suspending code and long-lived flows run while
 * Robolectric's main looper is paused.
 */
package com.solrino.data

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.solrino.data.datasource.MediaLocalDataSource
import com.solrino.data.datasource.TakeoverLocalDataSource
import com.solrino.data.di.DataSourceModule
import com.solrino.data.di.DatabaseModule
import com.solrino.data.di.NetworkModule
import com.solrino.data.di.RepositoryModule
import com.solrino.domain.model.component.DividerComponentModel
import com.solrino.domain.model.component.MissingComponentModel
import com.solrino.domain.model.component.PaginatedGridComponentModel
import com.solrino.domain.model.component.SpacingComponentModel
import com.solrino.domain.model.component.TextComponentModel
import com.solrino.domain.model.component.type.TextStyleTypeModel
import com.solrino.domain.repository.SolrinoRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.CompletableFuture

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SolrinoRepositoryTest {

    private val server = MockWebServer()
    private lateinit var repository: SolrinoRepository
    /**
     * The cache is kept as a field so the favourites test can read the cached page directly.
     */
    private val cache = DataSourceModule.provideCacheDataSource()

    @Before
    fun setUp() {
        server.start()
        // The network stack finds the mock server through this property, so it is set before the
        // client and Retrofit are built.
        System.setProperty("museumguide.api.url", server.url("/").toString())
        val context = ApplicationProvider.getApplicationContext<Context>()
        val preferences = DataSourceModule.provideSharedPreferences(context)
        val localDataSource = DataSourceModule.provideLocalDataSource(preferences)
        // The 7 given here and to the interceptor comes back as the X-Solrino-ClientVersion header
        // checked below.
        val deviceStatus = DataSourceModule.provideDeviceStatusDataSource(context, 7, "1.0")
        val client = NetworkModule.provideOkHttpClient(
            null,
            NetworkModule.provideSolrinoInterceptor(7, localDataSource, deviceStatus),
            NetworkModule.provideReportingInterceptor(),
            NetworkModule.provideForceCacheInterceptor(context),
            NetworkModule.provideHttpCache(context),
        )
        val remote = DataSourceModule.provideRemoteDataSource(
            NetworkModule.provideRetrofit(client, NetworkModule.provideConverterFactory())
        )
        val database = DatabaseModule.provideSolrinoDatabase(context)
        val takeover = TakeoverLocalDataSource(
            context, preferences,
            DatabaseModule.provideOfflinePageIndexDao(database),
            DatabaseModule.provideOfflineMediaIndexDao(database),
            DatabaseModule.provideOfflineMediaPlayerIndexDao(database),
            DatabaseModule.provideOfflineImageIndexDao(database),
            DatabaseModule.provideOfflineSearchDao(database),
        )
        repository = RepositoryModule.provideSolrinoRepository(
            context, remote, cache,
            MediaLocalDataSource(context, DataSourceModule.provideMoshi()), localDataSource, takeover,
        )
    }

    @After
    fun tearDown() {
        // Signing out keeps a user created by the token test from adding a header in later tests.
        FirebaseAuth.getInstance().signOut()
        System.clearProperty("museumguide.api.url")
        server.shutdown()
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    /**
     * For example, page("home", false) gives
     * {"sid":"home","actionBar":{"favorite":false},"blocks":[]}.
     */
    private fun page(sid: String, favorite: Boolean, vararg blocks: String) =
        json("""{"sid":"$sid","actionBar":{"favorite":$favorite},"blocks":[${blocks.joinToString(",")}]}""")

    /**
     * For example, item("o1") gives {"sid":"o1","title":"Object o1"}.
     */
    private fun item(sid: String) = """{"sid":"$sid","title":"Object $sid"}"""

    /** Runs [block] off the main thread while the main looper runs, as the app's token callbacks need. */
    private fun <T> withMainLooper(block: suspend () -> T): T {
        val result = CompletableFuture<T>()
        // The block runs on its own thread, and its value or exception completes the future.
        Thread { runCatching { runBlocking { block() } }.fold(result::complete, result::completeExceptionally) }.start()
        // Idling the main looper every 5 ms runs callbacks posted to the main thread until the
        // block finishes. get then rethrows any failure wrapped in an ExecutionException.
        while (!result.isDone) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result.get()
    }

    /** Follows [flow] as a screen does, and waits until its latest value passes [check]. */
    private fun <T> CoroutineScope.follow(flow: Flow<T>): suspend ((T) -> Boolean) -> T {
        // The flow starts at null and filterNotNull skips it, so a wait only sees values the flow
        // has really emitted.
        val latest = MutableStateFlow<T?>(null)
        // Unconfined starts collecting at once. The collector keeps running until the scope's
        // children are cancelled.
        launch(Dispatchers.Unconfined) { flow.collect { latest.value = it } }
        // Each wait gives up after 5 seconds with a TimeoutCancellationException.
        return { check -> withTimeout(5_000) { latest.filterNotNull().first(check) } }
    }

    @Test
    fun `home page blocks map to their components`() = runBlocking {
        // "Hologram" is not a known component, so it should map to
        // MissingComponentModel("Hologram").
        server.enqueue(
            page(
                "home", false,
                """{"component":"Text","content":{"style":"Headline1","text":"Welcome"}}""",
                """{"component":"Divider"}""",
                """{"component":"Spacing","content":{"pixels":8}}""",
                """{"component":"Hologram","content":{}}""",
            )
        )
        val home = repository.getHomePage().first()
        assertEquals("/pages/home", server.takeRequest().path)
        val text = home.components[0] as TextComponentModel
        assertEquals(TextStyleTypeModel.HEADLINE_1 to "Welcome", text.style to text.text)
        // The three blocks after the text are compared in order.
        assertEquals(listOf(DividerComponentModel, SpacingComponentModel(8), MissingComponentModel("Hologram")),
            home.components.drop(1))
    }

    @Test
    fun `more results of a grid are appended to the page on show`() = runBlocking {
        server.enqueue(
            page(
                "tour-1", false,
                """{"component":"PaginatedGrid","content":{"id":"grid-1","dataType":"Object","firstItems":{"items":[${item("o1")}],"offset":1,"hasMore":true}}}""",
            )
        )
        // The page is followed rather than read once, so the later grid update can be seen on it.
        val shown = follow(repository.getPage("tour-1"))
        shown { true }
        assertEquals("/pages/tour-1", server.takeRequest().path)

        server.enqueue(json("""{"items":[${item("o2")}],"offset":2,"hasMore":false}"""))
        // Asked with 0, the request goes out with offset=20, as the path check below expects.
        repository.getPaginatedResults("tour-1", "grid-1", 0).first()
        assertEquals("/paginated/grid-1?offset=20", server.takeRequest().path)
        // This waits until the followed page shows both items, the first from the page and the
        // second from the appended response.
        val grid = shown { (it.components.single() as PaginatedGridComponentModel).items.size == 2 }
            .components.single() as PaginatedGridComponentModel
        assertEquals(listOf("o1", "o2"), grid.items.map { it.sid })
        assertEquals(false, grid.hasMoreItems)
        // Cancelling the follow collector lets runBlocking return.
        coroutineContext.cancelChildren()
    }

    @Test
    fun `favourites are sent and shown on the cached page, and a failed call is undone`() = runBlocking {
        // The page is loaded into the cache first, so the favourite change has a cached page to
        // update.
        server.enqueue(page("obj-1", false))
        repository.getPage("obj-1").first()
        server.takeRequest()
        val favorite = suspend { cache.getPage("obj-1").first().actionBar?.favorite }

        // An empty MockResponse answers with status 200 and no body.
        server.enqueue(MockResponse())
        repository.addToFavorite("obj-1").first()
        assertEquals("PUT /user/favourites/obj-1", server.takeRequest().let { "${it.method} ${it.path}" })
        assertEquals(true, favorite())

        server.enqueue(MockResponse())
        repository.removeFromFavorite("obj-1").first()
        assertEquals("DELETE /user/favourites/obj-1", server.takeRequest().let { "${it.method} ${it.path}" })
        assertEquals(false, favorite())

        server.shutdown()
        // With the server down, the call emits nothing, and the cached flag still reads false.
        assertTrue(repository.addToFavorite("obj-1").toList().isEmpty())
        assertEquals(false, favorite())
    }

    @Test
    fun `requests carry the app headers and the signed-in user's token`() {
        // Creating the user runs with the main looper idling, as its callbacks need.
        val user = withMainLooper {
            FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.org", "secret1").result!!.user!!
        }
        server.enqueue(page("obj-1", false))
        withMainLooper { repository.getPage("obj-1").first() }
        val request = server.takeRequest()
        // The header carries the signed-in user's uid.
        assertEquals(user.uid, request.getHeader("X-FirebaseAuth"))
        // "7" is the client version given to the interceptor in setUp.
        assertEquals("7", request.getHeader("X-Solrino-ClientVersion"))
        assertTrue(request.getHeader("Accept-Language")!!.isNotEmpty())

        FirebaseAuth.getInstance().signOut()
        server.enqueue(page("obj-2", false))
        // Once signed out, the request is made without the looper helper and carries no
        // X-FirebaseAuth header.
        runBlocking { repository.getPage("obj-2").first() }
        assertNull(server.takeRequest().getHeader("X-FirebaseAuth"))
    }
}
