package com.solrino.android.v2

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.solrino.android.v2.application.SolrinoApplication
import com.solrino.android.v2.application.SolrinoApplication_HiltComponents
import com.solrino.presentation.ui.features.player.PlaybackService
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.android.internal.managers.ActivityComponentManager
import io.customer.sdk.CustomerIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app starts through SolrinoApplication with its real Hilt component, every view model that
 * component knows is built through HiltViewModelFactory, and PlaybackService gets its injection.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class AppGraphTest {

    @Test
    fun applicationStartsAndBuildsEveryViewModel() {
        val app = ApplicationProvider.getApplicationContext<SolrinoApplication>()
        assertTrue(app.generatedComponent() is SolrinoApplication_HiltComponents.SingletonC)
        // The stand-in keeps the calls of earlier starts in this JVM: this start's build is the latest.
        assertEquals("build", CustomerIO.instance().calls.last().name)
        // Robolectric starts no manifest provider; on a device this one initialises Firebase.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.solrino.presentation.firebaseinitprovider")

        // The view models' own start-up work (loads in viewModelScope) is held back: only the
        // graph that builds them is under test. The extras are the navigation arguments they read.
        Dispatchers.setMain(StandardTestDispatcher())
        try {
            val intent = Intent().putExtra("id", "qr").putExtra("Id", "plan").putExtra("pageId", "home")
                .putExtra("title", "Error").putExtra("message", "Message").putExtra("pdf_uri", "file:///a.pdf")
            val activity = Robolectric.buildActivity(ComponentActivity::class.java, intent).setup().get()
            // The activity component of a plain activity hands out the view model keys and builder.
            val entryPoint = ActivityComponentManager(activity).generatedComponent() as HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
            val factory = HiltViewModelFactory(entryPoint.viewModelKeys, activity.defaultViewModelProviderFactory, entryPoint.viewModelComponentBuilder)
            val provider = ViewModelProvider(activity, factory)
            assertEquals(54, entryPoint.viewModelKeys.size)
            for (key in entryPoint.viewModelKeys) {
                @Suppress("UNCHECKED_CAST")
                assertEquals(key, provider[Class.forName(key) as Class<ViewModel>].javaClass.name)
            }
        } finally {
            Dispatchers.resetMain()
        }

        // The service component sets PlaybackService's injected use case as the service starts.
        assertNotNull(Robolectric.buildService(PlaybackService::class.java).create().get().useCase)
    }
}
