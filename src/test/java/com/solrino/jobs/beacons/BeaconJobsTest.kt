package com.solrino.jobs.beacons

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.Player
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.solrino.domain.model.beacons.csasmr.CSAudioDronePlayerState
import com.solrino.domain.repository.SolrinoRepository
import com.solrino.domain.usecase.beacons.SetCSDroneAudioStateUseCase
import com.solrino.presentation.ui.MainActivity
import com.solrino.presentation.ui.features.beacons.BeaconDetectorState
import com.solrino.presentation.ui.features.beacons.BeaconScannerViewModel
import com.solrino.presentation.ui.features.beacons.CSDroneAudioViewModel
import com.solrino.presentation.ui.features.profilepage.screens.settings.VABeaconsTestPageState
import com.solrino.presentation.ui.features.profilepage.screens.settings.VABeaconsViewModel
import com.solrino.start.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File
import java.nio.ByteBuffer
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.altbeacon.beacon.BeaconLocalBroadcastProcessor
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.Region
import org.altbeacon.beacon.service.ScanJob
import org.altbeacon.beacon.service.ScanJobScheduler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers

/** J35-J38: beacon detection, VA beacon content, the iBeacons settings switch, as a user meets them. */
@RunWith(RobolectricTestRunner::class)
class BeaconJobsTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)

    @Before
    fun user() {
        context.getSharedPreferences("solrino_preferences", Context.MODE_PRIVATE).edit().putBoolean("walkthrough_seen", true).apply()
        // A user who granted the Bluetooth and location permissions the detector asks for.
        shadowOf(context as Application).grantPermissions(*permissions)
        FirebaseAuth.getInstance().run {
            createUserWithEmailAndPassword("beacons@example.com", "Harbour-2026")
            if (currentUser == null) signInWithEmailAndPassword("beacons@example.com", "Harbour-2026")
        }
        // A phone with Bluetooth LE, switched on.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true)
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(adapter).setEnabled(true)
        // The soundscape's drone plays in Robolectric's MediaPlayer: it plays what it is given for a minute.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60000, 0) }
        // A new process: AltBeacon's singletons, which keep the Application, start afresh.
        ReflectionHelpers.setStaticField(BeaconManager::class.java, "sInstance", null)
        ReflectionHelpers.setStaticField(ScanJobScheduler::class.java, "sInstance", null)
        ReflectionHelpers.setStaticField(BeaconLocalBroadcastProcessor::class.java, "mInstance", null)
    }

    /** The ScanJob the system runs for this test, stopped after it as when the process ends. */
    private var scanJob: Pair<ScanJob, JobParameters>? = null

    @After
    fun stopScanJobAndSignOut() {
        scanJob?.let { (job, params) -> job.onStopJob(params) }
        FirebaseAuth.getInstance().signOut() // the auth stand-in outlives the test
    }

    private val adapter get() = context.getSystemService(BluetoothManager::class.java)!!.adapter

    /** An iBeacon's advertisement (Apple's manufacturer data: uuid, major, minor, power) from [mac], heard at [rssi]. */
    private fun iBeacon(mac: String, minor: Int, rssi: Int): ScanResult {
        val uuid = UUID.fromString("f7826da6-4fa2-4e98-8024-bc5b71e0893e")
        val bytes = ByteBuffer.allocate(30).put(byteArrayOf(2, 1, 6, 26, -1, 0x4C, 0, 2, 0x15))
            .putLong(uuid.mostSignificantBits).putLong(uuid.leastSignificantBits).putShort(100).putShort(minor.toShort()).put(-59).array()
        return ScanResult(adapter.getRemoteDevice(mac), ScanRecord.parseFromBytes(bytes), rssi, SystemClock.elapsedRealtimeNanos())
    }

    /**
     * The system's part: it runs AltBeacon's scheduled ScanJob (Robolectric's JobScheduler only
     * records it), hands [results] to each running Bluetooth LE scan, and lets the scan cycle end.
     */
    private fun hear(vararg results: ScanResult, until: () -> Boolean) {
        if (scanJob == null) {
            val jobs = { context.getSystemService(JobScheduler::class.java)!!.allPendingJobs.filter { it.service.className == ScanJob::class.java.name } }
            AppStart.settle(rule, 10000) { jobs().isNotEmpty() }
            val job = jobs().minBy { it.id }
            val params = JobParameters(null, null, job.id, job.extras, Bundle.EMPTY, null, 0, false, false, false, null, null, null)
            scanJob = Robolectric.buildService(ScanJob::class.java).create().get().apply { onStartJob(params) } to params
        }
        AppStart.settle(rule, 10000) { shadowOf(adapter.bluetoothLeScanner).scanCallbacks.isNotEmpty() }
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.forEach { scan -> results.forEach { scan.onScanResult(1, it) } }
        repeat(100) {
            if (until()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            AppStart.settle(rule, 100)
        }
    }

    private fun MainActivity.waitFor(text: String, millis: Long = 15000) = AppStart.waitFor(rule, this, text, millis = millis)

    private val MainActivity.detector get() = ViewModelProvider(this)[BeaconScannerViewModel::class.java].state.value

    /** Home's shortcut row, scrolled to [title], then its button [button]. */
    private fun MainActivity.tapShortcut(title: String, button: String) {
        waitFor("Plan your visit")
        // The row scrolls as a swipe does (its scroll-to-index action); the carousel never idles.
        val row = rule.onAllNodes(hasScrollToIndexAction() and hasAnyDescendant(hasText("Plan your visit"))).onLast().fetchSemanticsNode()
        for (index in 0..10) {
            row.config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
            AppStart.settle(rule, 300)
            if (title in AppStart.screenText(this)) break
        }
        AppStart.tap(this, button)
    }

    private fun MainActivity.openProfileMenu() {
        rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))[4].performClick()
        waitFor("No favourite objects yet")
        AppStart.settle(rule, 5000) { AppStart.screenText(this).none { it == "Scan an artwork" || it == "Works near you" } } // the tabs' crossfade
        rule.onAllNodes(hasClickAction())[0].performClick()
        waitFor("Appearance")
    }

    /** Plain Bluetooth LE advertisements (a device's mac to its rssi), heard by each running scan until [until] holds. */
    private fun hearDevice(vararg heard: Pair<String, Int>, until: () -> Boolean) {
        val results = heard.map { (mac, rssi) -> ScanResult(adapter.getRemoteDevice(mac), ScanRecord.parseFromBytes(byteArrayOf(2, 1, 6)), rssi, SystemClock.elapsedRealtimeNanos()) }
        repeat(60) {
            shadowOf(adapter.bluetoothLeScanner).scanCallbacks.forEach { scan -> results.forEach { scan.onScanResult(1, it) } }
            AppStart.settle(rule, 300, until)
            if (until()) return
        }
    }

    /** The player of the background video in [v] (its view is shown once it plays). */
    private fun video(v: View): Player? =
        (v as? PlayerView)?.player ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { video(g.getChildAt(it)) } }

    /**
     * The volume of each soundscape layer, read from the app's ExoPlayers (each registers with the
     * shared bandwidth meter): the sound's name (its downloaded file's folder) to its volume.
     */
    private fun volumes(): Map<String, Float> {
        val dispatcher = ReflectionHelpers.getField<Any>(DefaultBandwidthMeter.getSingletonInstance(context), "eventDispatcher")
        return ReflectionHelpers.getField<List<Any>>(dispatcher, "listeners").map { ReflectionHelpers.getField<Any>(it, "listener") }
            .filterIsInstance<DefaultAnalyticsCollector>().map { ReflectionHelpers.getField<Player>(it, "player") }
            .mapNotNull { p -> p.currentMediaItem?.localConfiguration?.uri?.pathSegments?.let { it[it.size - 2] to p.volume } }
            .filter { it.first.startsWith("cs-") }.toMap()
    }

    @Test
    fun `J35 an iBeacon becomes the closest once its averaged signal reaches its floor`() = AppStart.run { activity ->
        activity.waitFor("Scan an artwork")
        activity.tapShortcut("Works near you", "Find")
        AppStart.settle(rule, 10000) { activity.detector is BeaconDetectorState.OniBeacons }
        val closest = ViewModelProvider(activity)[VABeaconsViewModel::class.java].state
        val ranged = BeaconManager.getInstanceForApplication(context).getRegionViewModel(Region("all-beacons", null, null, null)).rangedBeacons
        // Room 2 east's floor is -80: heard at -84 it is not the closest yet.
        hear(iBeacon("D4:1E:00:00:10:01", 1, -84)) { ranged.value?.isNotEmpty() == true }
        AppStart.settle(rule, 1000)
        assertEquals(VABeaconsTestPageState.Loaded(beaconID = ""), closest.value)
        // Then at -60: the mean of its last five readings, -79.2, reaches the floor.
        hear(iBeacon("D4:1E:00:00:10:01", 1, -60)) { closest.value != VABeaconsTestPageState.Loaded(beaconID = "") }
        assertEquals(VABeaconsTestPageState.Loaded(beaconID = "D4:1E:00:00:10:01"), closest.value)
    }

    @Test
    fun `J36 the soundscape turns Bluetooth on, loads the weather's tracks and follows the beacons to its end`() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000) // 390 MB free
        shadowOf(adapter).setEnabled(false)
        val drones = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, shadow -> drones += shadow }
        AppStart.run { activity ->
            activity.tapShortcut("Harbour sounds", "Listen")
            activity.waitFor("Listen to the quay")
            // Behind the intro plays the server's film, from the copy the app downloaded.
            AppStart.settle(rule, 10000) { video(activity.window.decorView)?.isPlaying == true }
            val film = video(activity.window.decorView)!!.currentMediaItem!!.localConfiguration!!.uri
            assertEquals(File("stubs/server/data/video/lates.mp4").length(), File(film.path!!).length())
            // Playback that stops for a moment (the placeholder shows meanwhile) goes on after it.
            val filmPlayer = video(activity.window.decorView)!!
            filmPlayer.pause()
            AppStart.settle(rule, 5000) { video(activity.window.decorView) == null }
            filmPlayer.play()
            AppStart.settle(rule, 10000) { video(activity.window.decorView)?.isPlaying == true }
            assertTrue(filmPlayer.isPlaying)
            AppStart.tap(activity, "Start")
            // Bluetooth is off: the permissions page asks the system to turn it on, the user agrees.
            activity.waitFor("please allow Bluetooth connection")
            AppStart.settle(rule, 10000) { shadowOf(activity).peekNextStartedActivityForResult() != null }
            val request = shadowOf(activity).nextStartedActivityForResult
            assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.action)
            shadowOf(adapter).setEnabled(true)
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
            activity.waitFor("Choose the weather")
            // The drone plays under the weather choice, until a beacon's tracks take over.
            AppStart.settle(rule, 5000) { drones.lastOrNull()?.state == ShadowMediaPlayer.State.STARTED }
            assertEquals(ShadowMediaPlayer.State.STARTED, drones.last().state)
            AppStart.tap(activity, "Calm")
            // The calm tracks download, then the beacons of that weather are scanned for.
            AppStart.settle(rule, 30000) { activity.detector is BeaconDetectorState.OnBLE }
            assertEquals(listOf("C3:A1:B2:00:00:01", "C3:A1:B2:00:00:02", "C3:A1:B2:00:00:03"),
                (activity.detector as BeaconDetectorState.OnBLE).targetBeacons.map { it.id })
            hearDevice("C3:A1:B2:00:00:01" to -60) { "Harbour at Dawn: still water, a gull, oars." in AppStart.screenText(activity) }
            activity.waitFor("Harbour at Dawn: still water, a gull, oars.")
            assertEquals(ShadowMediaPlayer.State.END, drones.last().state)
            assertEquals(mapOf("cs-calm-music" to 0.5f, "cs-calm-weather" to 0.5f), volumes().filterKeys { it != "cs-calm-sfx" })
            // Beacon 2 heard stronger than beacon 1: its music fades in as beacon 1's fades out.
            var mix = emptyMap<String, Float>()
            hearDevice("C3:A1:B2:00:00:01" to -60, "C3:A1:B2:00:00:02" to -50) { volumes().also { mix = it }.containsKey("cs-ferry-music") }
            assertEquals(0.5f, mix.getValue("cs-calm-music") + mix.getValue("cs-ferry-music"), 0.02f)
            AppStart.settle(rule, 10000) { "cs-calm-music" !in volumes() }
            assertEquals(0.5f, volumes().getValue("cs-ferry-music"), 0.02f)
            activity.waitFor("Night Ferry: the engine, a bell.")
            // The last beacon closes the experience.
            hearDevice("C3:A1:B2:00:00:03" to -50) { "Harbour sounds" in AppStart.screenText(activity) }
            activity.waitFor("Harbour sounds")
            AppStart.settle(rule, 5000) { volumes().isEmpty() }
            assertEquals(emptyMap<String, Float>(), volumes())
        }
    }

    @Test
    fun `J36 a new drone sound replaces the one that plays`() = AppStart.run { activity ->
        val drones = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, shadow -> drones += shadow }
        // The repository the drone's view model reads, set as the soundscape's pages set it.
        val state = ReflectionHelpers.getField<Any>(ViewModelProvider(activity)[CSDroneAudioViewModel::class.java], "getCSDroneAudioStateUseCase")
        val drone = SetCSDroneAudioStateUseCase(ReflectionHelpers.getField<SolrinoRepository>(state, "repository"))
        runBlocking { drone.execute(CSAudioDronePlayerState.Playing("file:///drone-calm.mp3")) }
        AppStart.settle(rule, 5000) { drones.lastOrNull()?.state == ShadowMediaPlayer.State.STARTED }
        runBlocking { drone.execute(CSAudioDronePlayerState.Playing("file:///drone-storm.mp3")) }
        AppStart.settle(rule, 5000) { drones.size == 2 && drones.last().state == ShadowMediaPlayer.State.STARTED }
        assertEquals(listOf(ShadowMediaPlayer.State.END, ShadowMediaPlayer.State.STARTED), drones.map { it.state })
        assertEquals(DataSource.toDataSource("file:///drone-storm.mp3"), drones.last().dataSource)
    }

    @Test
    fun `J36 with the permissions denied the soundscape asks again, then opens the app's settings`() = AppStart.run { activity ->
        shadowOf(context as Application).denyPermissions(*permissions)
        activity.tapShortcut("Harbour sounds", "Listen")
        activity.waitFor("Listen to the quay")
        AppStart.tap(activity, "Start")
        activity.waitFor("please allow Bluetooth connection")
        // The page's own dialog first, then the system's request: the user denies it.
        AppStart.settle(rule, 10000) { rule.onAllNodesWithText("DON'T ALLOW").fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithText("ALLOW").onLast().performClick()
        AppStart.settle(rule, 5000) { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { -1 })
        // The page offers to ask again; as the system shows no more requests (no rationale), the app opens its settings page.
        activity.waitFor("ALLOW BLUETOOTH & LOCATION")
        AppStart.tap(activity, "ALLOW BLUETOOTH & LOCATION")
        AppStart.settle(rule, 5000) { rule.onAllNodesWithText("DON'T ALLOW").fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithText("ALLOW").onLast().performClick()
        AppStart.settle(rule, 5000) { shadowOf(activity).peekNextStartedActivity() != null }
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + context.packageName, settings.dataString)
    }

    @Test
    fun `J36 a phone without Bluetooth LE is told it lacks it`() = AppStart.run<Unit> { activity ->
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false)
        activity.tapShortcut("Harbour sounds", "Listen")
        activity.waitFor("Listen to the quay")
        AppStart.tap(activity, "Start")
        AppStart.settle(rule, 10000) { rule.onAllNodesWithText("ALLOW").fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithText("No bluetooth low energy available").assertCountEquals(1)
    }

    @Test
    fun `J37 the closest iBeacon opens its content from the server's beacon list`() = AppStart.run<Unit> { activity ->
        activity.waitFor("Scan an artwork")
        activity.tapShortcut("Works near you", "Find")
        activity.waitFor("Beacons are on")
        AppStart.settle(rule, 10000) { activity.detector is BeaconDetectorState.OniBeacons }
        hear(iBeacon("D4:1E:00:00:10:01", 1, -60)) {
            rule.onAllNodesWithText("Discover what's around you as you explore").fetchSemanticsNodes().isNotEmpty() &&
                rule.onAllNodesWithText("Start exploring", ignoreCase = true).fetchSemanticsNodes().isNotEmpty()
        }
        rule.onAllNodesWithText("Start exploring", ignoreCase = true).onLast().performClick()
        // The beacon's object page: its picture with the artist's pin.
        AppStart.waitFor(rule, activity, "Harbour at Dawn", "(marker)")
    }

    @Test
    fun `J38 the iBeacons settings switch turns detection off and on`() = AppStart.run { activity ->
        activity.waitFor("Scan an artwork")
        activity.tapShortcut("Works near you", "Find")
        AppStart.settle(rule, 10000) { activity.detector is BeaconDetectorState.OniBeacons }
        // The server's beacons (bcng_vam) first, then the action's own extra beacons.
        val on = activity.detector as BeaconDetectorState.OniBeacons
        assertEquals(listOf("D4:1E:00:00:10:01", "D4:1E:00:00:10:02", "D4:1E:00:00:10:03"), on.targetBeacons.map { it.macAddress }.take(3))

        activity.openProfileMenu()
        AppStart.tap(activity, "Beacons")
        activity.waitFor("Use Bluetooth beacons in the venue")
        rule.onNode(isToggleable()).performClick()
        AppStart.settle(rule, 2000) { activity.detector == BeaconDetectorState.Off }
        assertEquals(BeaconDetectorState.Off, activity.detector)
        rule.onNode(isToggleable()).performClick()
        AppStart.settle(rule, 10000) { activity.detector is BeaconDetectorState.OniBeacons }
        assertEquals(on, activity.detector)
    }

}

