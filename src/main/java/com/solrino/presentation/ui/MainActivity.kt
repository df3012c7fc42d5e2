/*
 * Hosts the app's Compose UI and links it to the media session served by PlaybackService. onCreate
 * holds the splash screen while the app mode is UNDEFINED and copies the translation and mode
 * flows into local Compose state. Once the mode is known, it builds the theme and SolrinoApp,
 * choosing the start destination from that mode. Each onStart drops the previous MediaController
 * and connects a new one asynchronously. Once connected, its listener pushes playback state into
 * TrackPlayerViewModel, and that view model's playerEvent flow is turned back into controller
 * calls, orientation changes or system-bar changes.
 */
package com.solrino.presentation.ui

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.util.Consumer
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.renlevex.playservices.SolrinoFirebaseLocation
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.messaging.MessagingAnalytics
import com.solrino.presentation.ui.designsystem.theme.AppTheme
import com.solrino.presentation.ui.designsystem.theme.getScaledTypography
import com.solrino.presentation.ui.designsystem.theme.translations.SolrinoLanguages
import com.solrino.presentation.ui.features.SolrinoApp
import com.solrino.presentation.ui.features.rememberSolrinoAppState
import com.solrino.presentation.ui.features.beacons.BeaconScannerViewModel
import com.solrino.presentation.ui.features.player.PlaybackService
import com.solrino.presentation.ui.features.player.SolrinoPlayerManager
import com.solrino.presentation.ui.features.player.asMediaItem
import com.solrino.presentation.ui.features.player.isEarPieceAvailable
import com.solrino.presentation.ui.features.player.models.PlayerEvent
import com.solrino.presentation.ui.features.player.toggleSpeakerOrEar
import com.solrino.presentation.ui.features.player.trackplayer.TrackPlayerViewModel
import com.solrino.presentation.ui.navigation.Destination
import com.solrino.presentation.viewmodel.AppModeState
import com.solrino.presentation.viewmodel.AppModeViewModel
import com.solrino.presentation.viewmodel.ConfigurationViewModel
import com.solrino.presentation.viewmodel.LocationViewModel
import com.solrino.presentation.viewmodel.ThemeState
import com.solrino.presentation.viewmodel.TranslationsState
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Null until the connection started in onStart completes, and reset to null at every onStart.
     * All uses are null-safe, so player events that arrive before a connection do nothing.
     */
    private var controller: MediaController? = null
    /**
     * Replaced on each onStart; setupMediaPlayer reads it from this field when the completion
     * listener fires.
     */
    private lateinit var future: ListenableFuture<MediaController>

    private val configurationViewModel by viewModels<ConfigurationViewModel>()
    private val appModeViewModel by viewModels<AppModeViewModel>()
    private val playerViewModel by viewModels<TrackPlayerViewModel>()
    private val locationViewModel by viewModels<LocationViewModel>()
    private val beaconScannerViewModel by viewModels<BeaconScannerViewModel>()

    /**
     * Shows the status and navigation bars again and restores touch-to-show behavior, undoing
     * enableImmersiveMode.
     */
    private fun disableImmersiveMode() {
        WindowCompat.getInsetsController(window, window.decorView).apply {
            systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_TOUCH
            show(WindowInsetsCompat.Type.systemBars())
        }
    }

    /**
     * Hides the system bars but lets a swipe from the screen edge reveal them; orientation is left
     * unchanged.
     */
    private fun enableImmersiveMode() {
        WindowCompat.getInsetsController(window, window.decorView).apply {
            systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    /**
     * Must run inside composition because the System case reads the device's dark-mode setting
     * through a composable.
     */
    @Composable
    private fun isDarkThemeEnabled(state: ThemeState): Boolean = when (state) {
        ThemeState.Dark -> true
        ThemeState.Light -> false
        ThemeState.System -> isSystemInDarkTheme()
    }

    private fun setupLocationClient() {
        SolrinoFirebaseLocation.setupLocationClient(activity = this)
    }

    /**
     * Runs on the main executor after the connection future completes, so get() returns the
     * finished controller. The listener is attached before the view model is told setup is done,
     * so player callbacks reach the view model from that point on.
     */
    private fun setupMediaPlayer() {
        controller = future.get().apply { addListener(controllerListener) }
        playerViewModel.onPlayerSetupCompleted(isEarPieceAvailable())
    }

    /**
     * Location is requested when either fine or coarse permission is granted; denial is reported
     * only when both are missing.
     */
    private fun tryToGetCurrentLocation() {
        if (
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            locationViewModel.onLocationPermissionsDenied()
        } else {
            locationViewModel.onLocationRequestSetup()
            // The view model is told a request is starting before this asynchronous lookup, whose
            // outcome arrives only through the callbacks below; null coordinates are passed on as
            // empty strings.
            SolrinoFirebaseLocation.getCurrentLocation(
                onNotFoundLocation = locationViewModel::onNotFoundLocation,
                // Both coordinates are set whenever a location is found.
                onLocationUpdated = { latitude, longitude ->
                    locationViewModel.onLocationUpdated(latitude.orEmpty(), longitude.orEmpty())
                }
            )
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {

        // Installed before super.onCreate, as the splash screen library requires.
        val splashScreen = installSplashScreen()

        super.onCreate(savedInstanceState)

        // Lets the content draw edge to edge, behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Local Compose state written by the collectors below and read by setContent and the
        // splash condition, so a new value from either flow recomposes the UI.
        val translationsState = mutableStateOf(TranslationsState())
        val appModeState = mutableStateOf(AppModeState.UNDEFINED)

        // Keep the splash screen until the app mode is known
        splashScreen.setKeepOnScreenCondition {
            // Evaluated repeatedly by the splash screen; it disappears on the first check after
            // the mode leaves UNDEFINED.
            appModeState.value == AppModeState.UNDEFINED
        }

        // Collection is cancelled whenever the activity drops below RESUMED and starts again on
        // the next resume.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                configurationViewModel.translationsState.collect {
                    translationsState.value = it
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                appModeViewModel.state.collect {
                    appModeState.value = it
                }
            }
        }

        // Prepares the location client once per creation; tryToGetCurrentLocation relies on it
        // from onResume onward.
        setupLocationClient()

        setContent {
            // Nothing is composed while the mode is UNDEFINED, which matches the splash condition,
            // so the start destination is only ever chosen from a settled mode.
            if (appModeState.value != AppModeState.UNDEFINED) {
                val startDestination = when (appModeState.value) {
                    AppModeState.NORMAL -> Destination.SplashPage
                    AppModeState.OFFLINE -> Destination.OfflineSplashPage
                    // Cannot be reached because of the check above; the branch exists only to keep
                    // the when exhaustive.
                    AppModeState.UNDEFINED ->
                        throw IllegalStateException("Trying to load app without correct state")
                }
                val appState = rememberSolrinoAppState(
                    startDestination = startDestination
                )

                // Keyed on Unit, so exactly one listener exists per composition. Intents delivered
                // to the running activity are handed to the nav controller as deep links. Removing
                // the listener on dispose keeps a recreated composition from handling each intent
                // twice.
                DisposableEffect(Unit) {
                    val listener = Consumer<Intent> {
                        appState.navController.handleDeepLink(it)
                    }
                    addOnNewIntentListener(listener)
                    onDispose { removeOnNewIntentListener(listener) }
                }

                val modeState by configurationViewModel.themeState.collectAsState()
                val font by configurationViewModel.selectedFontScale.collectAsState()
                val direction = translationsState.value.layoutDirection

                // Rebuilt only when the translations state object changes.
                val languages = rememberSaveable(translationsState.value) {
                    SolrinoLanguages(
                        selectedLabels = translationsState.value.selectedLabels,
                        defaultLabels = translationsState.value.defaultLabels
                    )
                }

                AppTheme(
                    languages = languages,
                    typography = getScaledTypography(font),
                    isDarkTheme = isDarkThemeEnabled(state = modeState),
                    layoutDirection = direction
                ) {
                    // The controller is handed over as a lambda so the UI reads the current
                    // instance on each call, since it is null until connected and replaced on
                    // every onStart.
                    SolrinoApp(
                        beaconScannerViewModel = beaconScannerViewModel,
                        playerViewModel = playerViewModel,
                        appState = appState,
                        mediaControllerProvider = { controller },
                    )
                }
            }
        }

        val intent = intent
        // With no data on the intent, this yields the text "null", which does not contain
        // "openPage", so nothing is logged.
        val uri = intent.data.toString()
        if (uri.contains(other = "openPage")) {
            MessagingAnalytics.logNotificationOpen(intent.extras)
        }

        // Unlike the repeatOnLifecycle collectors above, this collection is suspended below
        // RESUMED rather than cancelled and restarted.
        lifecycleScope.launchWhenResumed {
            playerViewModel.playerEvent.collect {
                when (it) {
                    PlayerEvent.None -> Unit
                    is PlayerEvent.StartTrack -> with(controller) {
                        this?.setMediaItem(it.track.asMediaItem())
                        this?.seekTo(0, 0L)
                        this?.prepare()
                        this?.play()
                    }

                    is PlayerEvent.PlayTrack -> controller?.play()
                    is PlayerEvent.PauseTrack -> controller?.pause()
                    PlayerEvent.StopTrack -> controller?.stop()
                    PlayerEvent.ToggleSpeaker -> controller?.toggleSpeakerOrEar()
                    is PlayerEvent.SeekToPosition -> controller?.seekTo(it.position)
                    // Leaving landscape full screen locks the screen to portrait rather than
                    // returning to sensor-driven orientation.
                    PlayerEvent.DisableFullScreen -> {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }

                    PlayerEvent.EnableFullScreen -> {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }

                    // Portrait full screen keeps the orientation and only hides the system bars.
                    PlayerEvent.EnableFullScreenPortrait -> enableImmersiveMode()
                    PlayerEvent.DisableFullScreenPortrait -> disableImmersiveMode()
                    is PlayerEvent.ChangePlaybackSpeed -> {
                        controller?.setPlaybackSpeed(it.speed.value)
                    }
                }
            }
        }
    }

    /**
     * Runs on every resume, so a permission granted while the app was in the background is picked
     * up on return.
     */
    override fun onResume() {
        super.onResume()
        tryToGetCurrentLocation()
    }

    /**
     * Releases any earlier controller before building a new one, so at most one connection is
     * held. setupMediaPlayer runs on the main thread once the new connection completes.
     */
    override fun onStart() {
        super.onStart()
        controller?.release()
        controller = null
        val sessionToken = SessionToken(
            this,
            ComponentName(this, PlaybackService::class.java)
        )
        future = MediaController.Builder(applicationContext, sessionToken).buildAsync()
        future.addListener({ setupMediaPlayer() }, ContextCompat.getMainExecutor(this))
    }

    /**
     * Passes position jumps and event batches to SolrinoPlayerManager and sends a snapshot of
     * playback state to the view model after each batch.
     */
    private val controllerListener = object : Player.Listener {

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            super.onPositionDiscontinuity(oldPosition, newPosition, reason)
            SolrinoPlayerManager.onTrackMediaPlayerPositionDiscontinuityEvent(
                oldPosition = oldPosition,
                reason = reason
            )
        }

        override fun onEvents(player: Player, events: Player.Events) {
            super.onEvents(player, events)
            // init runs on every event batch, before the events are handled, so the manager has
            // playerViewModel as its delegate whenever it processes them.
            SolrinoPlayerManager.apply {
                init(analyticsTrackerDelegate = playerViewModel)
                onTrackMediaPlayerEvents(
                    player = player,
                    events = events
                )
            }
            playerViewModel.onPlayerUpdated(
                isPlaying = player.isPlaying,
                isReady = player.playbackState == Player.STATE_READY,
                duration = player.duration.coerceAtLeast(0L),
                position = player.currentPosition.coerceAtLeast(0L)
            )
        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            super.onMediaItemTransition(mediaItem, reason)
            // Called for every item change whatever the reason, including the setMediaItem in
            // StartTrack.
            playerViewModel.onMediaItemChanged()
        }
    }
}
