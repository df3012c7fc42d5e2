package com.solrino.start

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ActivityScenario
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.maps.MapsInitializer
import com.google.firebase.provider.FirebaseInitProvider
import com.solrino.presentation.ui.MainActivity
import com.solrino.presentation.ui.features.player.PlaybackService
import museumguide.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The app's start under Robolectric, its host: the stand-in content server answers at the app's
 * base-URL setting, the manifest's providers and the playback service are set up as Android does,
 * and MainActivity is launched with the launcher's intent (or a deep link's VIEW intent).
 */
object AppStart {

    val server: StubServer by lazy {
        StubServer.start(0)
    }

    /**
     * Starts the app (a launcher's start, or a deep link's VIEW intent when [uri] is given), runs
     * [block] with the activity on the main thread, then closes the activity and the service.
     */
    fun <T> run(uri: String? = null, block: (MainActivity) -> T): T {
        System.setProperty("museumguide.api.url", server.baseUrl())
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Robolectric creates no manifest provider; Android creates these before the first activity.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.solrino.presentation.androidx-startup")
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.solrino.presentation.firebaseinitprovider")
        // MainActivity's MediaController binds PlaybackService; Robolectric hands over its binder.
        val bind = Intent(MediaSessionService.SERVICE_INTERFACE).setClass(app, PlaybackService::class.java)
        val service = Robolectric.buildService(PlaybackService::class.java, bind).create()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlaybackService::class.java), service.get().onBind(bind))
        val intent = if (uri == null) Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        else Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        try {
            ActivityScenario.launch<MainActivity>(intent.setClass(app, MainActivity::class.java)).use { scenario ->
                lateinit var activity: MainActivity
                scenario.onActivity { activity = it }
                return block(activity)
            }
        } finally {
            // The session's id is static state that outlives a test: released with the service.
            service.destroy()
        }
    }

    /**
     * Loads the maps renderer as play-services-maps does on a device with Google Play services: it
     * checks that Play services and the Play Store are installed, signed with Google's certificate
     * (read from play-services-basement, which checks it), and loads
     * com.google.android.gms.maps.internal.CreatorImpl from Play services' package context: here the
     * stand-in of stubs/android. The library keeps the renderer for the process. Play services are
     * then taken away again: the app's other Google clients would bind their services, not here.
     */
    fun loadMapsRenderer() {
        val google = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza").apply { isAccessible = true }.get(null) as Array<*>
        val certificate = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf").apply { isAccessible = true }.invoke(google[0]) as ByteArray
        val app = ApplicationProvider.getApplicationContext<Application>()
        val packages = listOf("com.google.android.gms", "com.android.vending")
        for (name in packages) shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = name
            versionCode = 250_000_000 // a Play services version newer than the libraries ask for
            signatures = arrayOf(Signature(certificate))
            applicationInfo = ApplicationInfo().apply { packageName = name; enabled = true }
        })
        assertEquals(ConnectionResult.SUCCESS, MapsInitializer.initialize(app))
        packages.forEach { shadowOf(app.packageManager).removePackage(it) }
    }

    /**
     * Lets the app run for up to [millis] (or until [until] holds): the main looper, Compose's
     * frames on the test clock, and the app's background work (network, database).
     */
    fun settle(rule: ComposeTestRule, millis: Long = 3000, until: () -> Boolean = { false }) {
        // The clock goes on a frame at a time: screens with endless motion (a carousel) never idle.
        rule.mainClock.autoAdvance = false
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            announceNetwork()
            rule.mainClock.advanceTimeBy(32)
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    /** Settles until each of [texts] is on the screen, asserts that they are, and returns the screen's text. */
    fun waitFor(rule: ComposeTestRule, activity: MainActivity, vararg texts: String, millis: Long = 15000): List<String> {
        var seen = emptyList<String>()
        settle(rule, millis) { screenText(activity).also { seen = it }.let { t -> texts.all { s -> t.any { it.contains(s) } } } }
        texts.forEach { s -> assertTrue("\"$s\" not in $seen", seen.any { it.contains(s) }) }
        return seen
    }

    private val toldCallbacks = java.util.Collections.newSetFromMap(java.util.WeakHashMap<ConnectivityManager.NetworkCallback, Boolean>())

    /**
     * Android tells a newly registered network callback of the network that is up; Robolectric's
     * ConnectivityManager doesn't, so each new callback hears of the active network here, once.
     */
    private fun announceNetwork() {
        val manager = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)!!
        val network = manager.activeNetwork ?: return
        shadowOf(manager).networkCallbacks.filter { toldCallbacks.add(it) }.forEach { it.onAvailable(network) }
    }

    /** The text of the Compose semantics tree of the activity's window, one line a node. */
    fun screenText(activity: MainActivity): List<String> {
        val lines = mutableListOf<String>()
        fun visit(node: SemanticsNode) {
            val config = node.config
            config.getOrNull(SemanticsProperties.Text)?.forEach { lines += it.text }
            config.getOrNull(SemanticsProperties.EditableText)?.let { lines += "[${it.text}]" }
            config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { lines += "($it)" }
            node.children.forEach(::visit)
        }
        roots(activity).forEach { visit(it.semanticsOwner.unmergedRootSemanticsNode) }
        return lines.filter { it.isNotBlank() }
    }

    /** Clicks the clickable node that shows [text] (itself or its nearest clickable parent). */
    fun tap(activity: MainActivity, text: String) {
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text.equals(text, ignoreCase = true) } == true ||
                node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true) node
            else node.children.firstNotNullOfOrNull(::find)
        var node = roots(activity).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
            ?: error("No \"$text\" on the screen: ${screenText(activity)}")
        while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent ?: error("\"$text\" is not clickable")
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun roots(activity: MainActivity): List<ViewRootForTest> {
        // Compose views inside AndroidViews of a Compose view count too.
        fun roots(view: View): List<ViewRootForTest> = listOfNotNull(view as? ViewRootForTest) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList()
        return roots(activity.window.decorView)
    }

    /** Draws the activity's window into a PNG file. */
    fun writePng(activity: MainActivity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(android.graphics.Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
