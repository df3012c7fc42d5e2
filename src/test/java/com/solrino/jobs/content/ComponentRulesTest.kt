/*
 * Fetches nine of the test server's pages and checks that each of their blocks converts to a known
 * domain model and, apart from page headers and the SettingsScreen block, to a view model that is
 * drawn. It also checks how an unknown type and a known type without content convert. The `remote`
 * data source is built by hand from the app's own DataSourceModule and NetworkModule providers.
 * Before that it signs out any auth user and points the API URL system property at the test
 * server. The first test fetches pages through it, while the second uses only hand-built values
 * and no network.
 */
package com.solrino.jobs.content

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.solrino.data.di.DataSourceModule
import com.solrino.data.di.NetworkModule
import com.solrino.domain.model.component.HostPartOfCardComponentModel
import com.solrino.domain.model.component.MissingComponentModel
import com.solrino.domain.model.component.PageHeaderImageComponentModel
import com.solrino.domain.model.component.PageHeaderImageLargeComponentModel
import com.solrino.presentation.model.action.NoAction
import com.solrino.presentation.model.component.ComponentViewData
import com.solrino.presentation.model.component.HostPartOfCardComponentViewData
import com.solrino.presentation.model.component.SkipComponentViewData
import com.solrino.start.AppStart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rule J12-J14 rest on: every block of the server's pages maps to a component the app knows
 * and draws (only page headers, which the page layout draws, are skipped by ComponentFactory).
 */
@RunWith(RobolectricTestRunner::class)
class ComponentRulesTest {

    /**
     * Built when JUnit creates the test instance, so each test method gets its own client; the
     * sign-out and the URL property both run before the Retrofit chain on the last line is
     * provided.
     */
    private val remote = run {
        // A user left signed in by an earlier test would have the token fetched on this blocked thread.
        FirebaseAuth.getInstance().signOut()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // These preferences back the local data source that is handed to provideSolrinoInterceptor
        // below.
        val preferences = DataSourceModule.provideSharedPreferences(context)
        // Uses the app's own interceptors and HTTP cache rather than a bare client, so the pages
        // arrive through the same request chain as in the app.
        val client = NetworkModule.provideOkHttpClient(
            NetworkModule.provideLoggingInterceptor(NetworkModule.provideHttpLoggingInterceptor()),
            NetworkModule.provideSolrinoInterceptor(1, DataSourceModule.provideLocalDataSource(preferences),
                DataSourceModule.provideDeviceStatusDataSource(context, 1, "test")),
            NetworkModule.provideReportingInterceptor(),
            NetworkModule.provideForceCacheInterceptor(context),
            NetworkModule.provideHttpCache(context),
        )
        // Set before provideRetrofit and provideRemoteDataSource are called on the next line, so
        // the data source is built while the property already holds the test server's base URL.
        System.setProperty("museumguide.api.url", AppStart.server.baseUrl())
        DataSourceModule.provideRemoteDataSource(NetworkModule.provideRetrofit(client, NetworkModule.provideConverterFactory()))
    }

    @Test
    fun everyBlockOfTheServersPagesIsAKnownComponentThatIsDrawn() = runBlocking {
        // Home and explore have their own calls and the other seven are fetched by id through
        // getPage, giving nine pages in all.
        val pages = listOf(remote.getHomePage(), remote.getExplorePage()) + listOf("venue-riverside", "venue-printhouse",
            "tour-riverside-highlights", "grp-harbour-series", "cmp-riverside-lates", "prod-heron-mug", "settings").map { remote.getPage(it) }
        // Counts every checked block across all pages for the final check.
        var blocks = 0
        pages.forEach { page ->
            page.blocks!!.forEach { block ->
                val model = block.toDomain()!!
                assertTrue("${block.component} is missing", model !is MissingComponentModel)
                // The page layout draws the headers and the SettingsScreen block is exempt, so
                // only the remaining blocks must not map to SkipComponentViewData.
                if (model !is PageHeaderImageComponentModel && model !is PageHeaderImageLargeComponentModel && block.component != "SettingsScreen")
                    assertTrue("${block.component} is skipped", ComponentViewData.from(model) != SkipComponentViewData)
                blocks++
            }
        }
        // Keeps the loop from passing on nearly empty pages, so more than 60 blocks must have been
        // checked.
        assertTrue(blocks > 60)
    }

    @Test
    fun anUnknownTypeIsMissingAndSkippedAndAKnownTypeWithoutContentIsNull() {
        val unknown = com.solrino.data.model.BlockResponse("Text ", null, null).toDomain()
        assertEquals(MissingComponentModel("Text "), unknown)
        assertEquals(SkipComponentViewData, ComponentViewData.from(unknown!!))
        // The exact type name with no content gives null rather than a Missing model.
        assertNull(com.solrino.data.model.BlockResponse("Text", null, null).toDomain())
        // A host card whose hosts are missing is the several-hosts card, with none to open.
        assertEquals(HostPartOfCardComponentViewData.Multiple("Part of", "", NoAction, emptyList()),
            ComponentViewData.from(HostPartOfCardComponentModel(header = "Part of", items = emptyList())))
    }
}
