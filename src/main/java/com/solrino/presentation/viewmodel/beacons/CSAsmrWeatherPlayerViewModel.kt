/*
 * Drives a beacon-triggered weather audio screen. The user picks a weather, and the view model
 * shows a loading page listing the beacons that carry a track for it, downloads that weather's
 * tracks and asks the UI to start a Bluetooth scan. Once scanning yields a non-empty
 * closest-beacon id, a debounced collector looks up that beacon and switches the screen to player
 * content with the track that matches the chosen weather. _screenState holds the current page,
 * while _playerState mirrors the latest PlayerContent so that play and slider state survive page
 * changes. One-off scanning and navigation requests go out through action, and closestBeacon links
 * scan results to later weather changes.
 */
package com.solrino.presentation.viewmodel.beacons

import android.bluetooth.le.ScanResult
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrino.domain.model.beacons.CSAudioDronePlayerState
import com.solrino.domain.model.beacons.CSBeaconModel
import com.solrino.domain.model.beacons.CSBeaconTrackModel
import com.solrino.domain.model.player.DownloadProgressModel
import com.solrino.domain.usecase.beacons.DownloadSelectedWeatherTracksUseCase
import com.solrino.domain.usecase.beacons.GetCSBeaconsUseCase
import com.solrino.domain.usecase.beacons.GetCSDroneAudioUseCase
import com.solrino.domain.usecase.beacons.GetCSLoadingScreenUseCase
import com.solrino.domain.usecase.beacons.GetCSVideoPathUseCase
import com.solrino.domain.usecase.beacons.GetCSVideoPlaceholderUseCase
import com.solrino.domain.usecase.beacons.GetCSWeatherScreenUseCase
import com.solrino.domain.usecase.beacons.GetCSWeatherUseCase
import com.solrino.domain.usecase.beacons.GetClosestBeaconIdUseCase
import com.solrino.domain.usecase.beacons.GetNearbyBeaconsUseCase
import com.solrino.domain.usecase.beacons.SetCSDroneAudioStateUseCase
import com.solrino.domain.usecase.beacons.SetCSWeatherUseCase
import com.solrino.presentation.model.beacons.CSBeaconTrackViewData
import com.solrino.presentation.model.beacons.CSBeaconViewData
import com.solrino.presentation.model.beacons.CSWeatherItemViewData
import com.solrino.presentation.model.beacons.CSWeatherScreenViewData
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.analytics.AnalyticScreen
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Implements AnalyticsTrackerDelegate by forwarding to the injected delegate, while the body calls
 * analyticsTrackerDelegate directly for screen and event tracking.
 */
class CSAsmrWeatherPlayerViewModel(
    private val analyticsTrackerDelegate: AnalyticsTrackerDelegate,
    private val setCSWeatherUseCase: SetCSWeatherUseCase,
    private val getCSWeatherUseCase: GetCSWeatherUseCase,
    private val getCSWeatherScreenUseCase: GetCSWeatherScreenUseCase,
    private val getCSVideoPathUseCase: GetCSVideoPathUseCase,
    private val getCSLoadingScreenUseCase: GetCSLoadingScreenUseCase,
    private val getCSBeaconsUseCase: GetCSBeaconsUseCase,
    private val getClosestBeaconIdUseCase: GetClosestBeaconIdUseCase,
    private val getNearbyBeaconsUseCase: GetNearbyBeaconsUseCase,
    private val downloadSelectedWeatherTracksUseCase: DownloadSelectedWeatherTracksUseCase,
    private val getCSVideoPlaceholderUseCase: GetCSVideoPlaceholderUseCase,
    private val getCSDroneAudioUseCase: GetCSDroneAudioUseCase,
    private val setCSDroneAudioStateUseCase: SetCSDroneAudioStateUseCase
) : ViewModel(), AnalyticsTrackerDelegate by analyticsTrackerDelegate {
    /**
     * Holds the current page. It starts at WeatherLoading and is replaced by the load, back, play
     * and slider handlers.
     */
    private val _screenState = MutableStateFlow<CSWeatherPlayerScreenState>(
        CSWeatherPlayerScreenState.WeatherLoading)
    val screenState: StateFlow<CSWeatherPlayerScreenState> = _screenState.asStateFlow()

    /**
     * Starts with empty video and placeholder strings and changes only when loadBackgroundVideo
     * gets a non-null video path.
     */
    private val _backgroundMedia =
        MutableStateFlow(CSWeatherPlayerScreenState.BackgroundMediaState("", ""))
    val backgroundMediaState: StateFlow<CSWeatherPlayerScreenState.BackgroundMediaState> =
        _backgroundMedia.asStateFlow()

    /**
     * Filled from getNearbyBeaconsUseCase only after matchBeacons has seen a non-empty
     * closest-beacon id, and stays empty before that.
     */
    private val _nearbyBeaconsState = MutableStateFlow(emptyList<ScanResult>())
    val nearbyBeaconsState: StateFlow<List<ScanResult>> = _nearbyBeaconsState.asStateFlow()

    /**
     * Holds the last PlayerContent shown, or null before any beacon track has played and after
     * leaving from the weather screen. A non-null value lets onWeatherSelected switch tracks
     * directly, and it makes onReadyToLoadWeatherScreen leave the drone audio alone.
     */
    private val _playerState = MutableStateFlow<CSWeatherPlayerScreenState.PlayerContent?>(null)
    val playerState: StateFlow<CSWeatherPlayerScreenState.PlayerContent?> = _playerState.asStateFlow()

    /**
     * With replay 0 and no extra buffer, emit suspends until every current collector takes the
     * action, and an action emitted with no collector is dropped, so the UI must be collecting
     * before scanning or navigation is requested.
     */
    private val _action = MutableSharedFlow<CSWeatherPlayerScreenAction>(0)
    val action = _action.asSharedFlow()

    /**
     * Holds the latest id from the debounced closest-beacon flow. onWeatherSelected uses it to
     * replay the same beacon with a new weather.
     */
    private var closestBeacon: String? = null

    /**
     * Starts loading the weather screen as soon as the view model is built, so WeatherLoading
     * lasts only until the weather screen arrives or fails.
     */
    init {
        onReadyToLoadWeatherScreen()
    }

    /**
     * Collects the download progress of the chosen weather's tracks. Each InProgress emission and
     * a failed download both call onReadyToScan, which acts only while the loading page is shown,
     * so scanning can start before the download finishes.
     */
    private fun downloadSelectedWeatherTracksAndPlayAtSameTime(selectedWeather: String) {
        viewModelScope.launch {
            downloadSelectedWeatherTracksUseCase.download(selectedWeather)
                .catch {
                    Log.e(
                        "CSTrackDownload",
                        "Track download failed with error ${it.message ?: ""}"
                    )
                    onReadyToScan()
                }
                .collect { trackModel: DownloadProgressModel ->
                    when (trackModel) {
                        is DownloadProgressModel.InProgress -> {
                            onReadyToScan()
                        }

                        is DownloadProgressModel.Done -> {
                            // Cancels this launch's own coroutine, which ends the collection once
                            // the download reports Done.
                            cancel()
                        }

                        else -> {}
                    }
                }
        }
    }

    private fun getBeaconInfo() {
        viewModelScope.launch {
            // debounce passes an id only after 1250 ms with no newer one, so a flickering closest
            // beacon settles first. collectLatest then cancels any lookup still running when the
            // next id arrives.
            getClosestBeaconIdUseCase.execute()
                .debounce(1250L)
                .collectLatest {
                    // Stored before the lookup, so onWeatherSelected sees the id even when no
                    // beacon in the list matches it.
                    closestBeacon = it

                    val beacons = getCSBeaconsUseCase.execute()
                    val weather = getCSWeatherUseCase.execute() ?: ""
                    // An id with no beacon in the list gives null, which playBeacon ignores.
                    val closestBeaconModel =
                        beacons.firstOrNull { beacon -> beacon.beaconId == it }
                    playBeacon(closestBeaconModel, weather)
                }
        }
    }

    /**
     * Forwards every nearby-beacon list straight into _nearbyBeaconsState, which serves as the
     * FlowCollector.
     */
    private fun getNearbyBeacons() {
        viewModelScope.launch {
            getNearbyBeaconsUseCase.execute()
                .collect(_nearbyBeaconsState)
        }
    }

    /**
     * Starts the drone audio before resolving the video, and a null placeholder or drone sound
     * becomes an empty string. If the video path is null, the background state keeps its earlier
     * values.
     */
    private fun loadBackgroundVideo() {
        viewModelScope.launch {
            val placeholderResource = getCSVideoPlaceholderUseCase.execute() ?: ""
            val droneSound = getCSDroneAudioUseCase.execute() ?: ""
            setCSDroneAudioStateUseCase.execute(CSAudioDronePlayerState.Playing(droneSound))
            getCSVideoPathUseCase.execute()?.let {
                _backgroundMedia.emit(
                    CSWeatherPlayerScreenState.BackgroundMediaState(
                        videoResource = it,
                        placeholderResource = placeholderResource
                    )
                )
            }
        }
    }

    private fun matchBeacons() {
        viewModelScope.launch {
            // Empty ids are ignored. The first non-empty id starts the closest-beacon and
            // nearby-beacon collectors once.
            getClosestBeaconIdUseCase.execute().first { id -> id.isNotEmpty() }
            // Both calls launch their own coroutines, so this coroutine ends right after starting
            // them.
            getBeaconInfo()
            getNearbyBeacons()
        }
    }

    /**
     * Builds the loading page for the stored weather. For example, with weather rain, a beacon
     * whose tracks are rain and sun is kept and a beacon with only sun is dropped. Each kept
     * beacon becomes a BeaconRssi of its id and minRssi for the scan request.
     */
    private fun onReadyToLoadLoadingScreen() {
        viewModelScope.launch {
            try {
                val loadingScreen = getCSLoadingScreenUseCase.execute()
                val weather = getCSWeatherUseCase.execute() ?: ""
                val beaconsInWeather = getCSBeaconsUseCase.execute().filter { beacon ->
                    beacon.tracks.any { track -> track.weatherId == weather }
                }.map { CSBeaconViewData.from(it) }
                    .map { BeaconRssi(it.beaconId, it.minRssi) }

                // A missing loading screen, or no beacon for this weather, is treated as a failure
                // and ends on GenericErrorPage through the catch below.
                if (loadingScreen != null && beaconsInWeather.isNotEmpty()) {
                    analyticsTrackerDelegate.onTrackScreen(AnalyticScreen.GenericScreen(loadingScreen.screenAnalytics))
                    _screenState.emit(
                        CSWeatherPlayerScreenState.LoadingPage(
                            loadingPageText = loadingScreen.loadingScreenText,
                            beaconsToFind = beaconsInWeather
                        )
                    )

                    if (beaconsInWeather.isNotEmpty()) {
                        // Runs in a separate coroutine. The loading page has already been emitted,
                        // so its InProgress and error callbacks find LoadingPage and trigger
                        // scanning.
                        downloadSelectedWeatherTracksAndPlayAtSameTime(weather)
                    }
                } else {
                    throw Exception()
                }
            } catch (e: Exception) {
                Log.e(
                    "CSAsmrIntroViewModel",
                    "CS Beacons failed to load weathers: ${e.message}"
                )
                _screenState.emit(CSWeatherPlayerScreenState.GenericErrorPage)
            }
        }
    }

    /**
     * Reads the screen at call time, and the call does nothing on any other page, so progress
     * callbacks after the player is shown are ignored. While the loading page stays up, each call
     * emits a new scan request and runs matchBeacons again.
     */
    private fun onReadyToScan() {
        viewModelScope.launch {
            val state = _screenState.value
            if (state is CSWeatherPlayerScreenState.LoadingPage) {
                _action.emit(
                    CSWeatherPlayerScreenAction.CSLoadingStartBeaconScanning(
                        state.beaconsToFind
                    )
                )
                matchBeacons()
            }
        }
    }

    /**
     * Picks the beacon's track for the given weather and switches the page to player content. A
     * null beacon returns at once, and a beacon with no matching track leaves the page unchanged.
     */
    private suspend fun playBeacon(beaconModel: CSBeaconModel?, weather: String) {
        beaconModel ?: return

        val closestBeaconTrack = beaconModel.tracks.firstOrNull { track ->
            track.weatherId == weather
        }

        closestBeaconTrack?.also { beaconTrack ->
            setCSDroneAudioStateUseCase.execute(CSAudioDronePlayerState.Stop)

            // update is inline, so the suspending emits and the analytics calls inside it run in
            // this coroutine. PlayerContent keeps its play and slider state, swaps only the track
            // and reports the slider volume rounded, so 37.6 is sent as 38. LoadingPage starts
            // playback and reports volume 50. WeatherContent starts playback with no detection
            // event, and other pages stay as they are.
            _screenState.update { state ->
                when (state) {
                    is CSWeatherPlayerScreenState.PlayerContent -> {
                        analyticsTrackerDelegate.onTrackEvent(AnalyticEvent.BeaconDetected(beaconTrack.analytics, state.sliderState.musicVolume.roundToInt()))
                        CSWeatherPlayerScreenState.PlayerContent(
                            track = CSBeaconTrackViewData.from(beaconTrack),
                            playerState = state.playerState,
                            sliderState = state.sliderState
                        ).also { emitState ->
                            _playerState.emit(emitState)
                        }
                    }

                    is CSWeatherPlayerScreenState.LoadingPage -> {
                        analyticsTrackerDelegate.onTrackEvent(AnalyticEvent.BeaconDetected(beaconTrack.analytics, 50))
                        playBeaconContent(beaconTrack)
                    }

                    is CSWeatherPlayerScreenState.WeatherContent -> {
                        playBeaconContent(beaconTrack)
                    }

                    else -> state
                }
            }
        }

        // Checked even when no track matched, so a close-experience beacon ends the experience
        // whatever weather is chosen.
        if (beaconModel.isCloseExperienceBeacon()) {
            _action.emit(CSWeatherPlayerScreenAction.CloseExperience)
        }
    }

    /**
     * Always starts in Playing and carries over the slider from the last PlayerContent, or uses a
     * default SoundSliderState when none exists yet. The new state is also pushed to _playerState
     * before it is returned to update.
     */
    private suspend fun playBeaconContent(beaconTrack: CSBeaconTrackModel): CSWeatherPlayerScreenState.PlayerContent {
        return CSWeatherPlayerScreenState.PlayerContent(
            track = CSBeaconTrackViewData.from(beaconTrack),
            playerState = CSMediaPlayerState.Playing,
            sliderState = _playerState.value?.sliderState ?: SoundSliderState()
        ).also { emitState ->
            _playerState.emit(emitState)
        }
    }

    /**
     * Drone audio is stopped on every back press. The player and loading pages return to the
     * weather screen and keep _playerState. The weather screen clears _playerState before asking
     * the UI to go back, and the WeatherLoading and error pages go back directly.
     */
    fun onBackClicked() {
        viewModelScope.launch {
            setCSDroneAudioStateUseCase.execute(CSAudioDronePlayerState.Stop)

            _screenState.value.let { state ->
                when(state) {
                    is CSWeatherPlayerScreenState.LoadingPage -> {
                        onReadyToLoadWeatherScreen()
                    }

                    CSWeatherPlayerScreenState.PlayerLoading -> {
                        onReadyToLoadWeatherScreen()
                    }

                    is CSWeatherPlayerScreenState.PlayerContent -> {
                        onReadyToLoadWeatherScreen()
                    }

                    CSWeatherPlayerScreenState.WeatherLoading -> {
                        _action.emit(CSWeatherPlayerScreenAction.GoBack)
                    }

                    CSWeatherPlayerScreenState.GenericErrorPage -> {
                        _action.emit(CSWeatherPlayerScreenAction.GoBack)
                    }

                    is CSWeatherPlayerScreenState.WeatherContent -> {
                        _playerState.emit(null)
                        _action.emit(CSWeatherPlayerScreenAction.GoBack)
                    }
                }
            }
        }
    }

    /**
     * Toggles between Playing and Paused and writes the copy to both flows so they stay equal. Any
     * other player state, or any page other than PlayerContent, is left untouched.
     */
    fun onPlayPauseClicked() {
        viewModelScope.launch {
            val screen = _screenState.value
            if (screen is CSWeatherPlayerScreenState.PlayerContent) {
                if (screen.playerState is CSMediaPlayerState.Playing) {
                    screen.copy(playerState = CSMediaPlayerState.Paused)
                        .also {
                            _screenState.value = it
                            _playerState.value = it
                        }
                } else if (screen.playerState is CSMediaPlayerState.Paused) {
                    screen.copy(playerState = CSMediaPlayerState.Playing)
                        .also {
                            _screenState.value = it
                            _playerState.value = it
                        }
                }
            }
        }
    }

    /**
     * A null weather screen is thrown as a failure and shown as GenericErrorPage.
     */
    fun onReadyToLoadWeatherScreen() {
        viewModelScope.launch {
            try {
                getCSWeatherScreenUseCase.execute()?.also {
                    // Drone audio starts only when no beacon track has played yet, using an empty
                    // string if no sound is set.
                    if (_playerState.value == null) {
                        val droneSound = getCSDroneAudioUseCase.execute() ?: ""
                        setCSDroneAudioStateUseCase.execute(CSAudioDronePlayerState.Playing(droneSound))
                    }

                    analyticsTrackerDelegate.onTrackScreen(screen = AnalyticScreen.GenericScreen(it.screenAnalytics))
                    _screenState.emit(
                        CSWeatherPlayerScreenState.WeatherContent(
                            weatherScreen = CSWeatherScreenViewData.from(it)
                        )
                    )
                }
                    ?: throw Exception()
            } catch (e: Exception) {
                Log.e(
                    "CSAsmrIntroViewModel",
                    "CS Beacons failed to load weathers: ${e.message}"
                )
                _screenState.emit(CSWeatherPlayerScreenState.GenericErrorPage)
            }
        }
    }

    /**
     * Affects only the player page, and moves on other pages are dropped. The new value replaces
     * the whole SoundSliderState and is written to both flows.
     */
    fun onSliderMoved(newValue: Float) {
        viewModelScope.launch {
            val screen = _screenState.value
            if (screen is CSWeatherPlayerScreenState.PlayerContent) {
                screen.copy(
                    sliderState = SoundSliderState(newValue)
                ).also {
                    _screenState.value = it
                    _playerState.value = it
                }
            }
        }
    }

    fun onWeatherSelected(weather: CSWeatherItemViewData) {
        viewModelScope.launch {
            // Stores the choice before branching, so later reads of the weather see the new id.
            setCSWeatherUseCase.execute(weather.weatherId)
            analyticsTrackerDelegate.onTrackEvent(AnalyticEvent.SelectComponent(weather.analytics))

            // With a player already shown and a known closest beacon, the same beacon is replayed
            // for the new weather id, which shadows the parameter. Otherwise the full path runs:
            // background media first, then the loading page that leads to download and scanning.
            if (_playerState.value != null && !closestBeacon.isNullOrEmpty()) {
                val weather = weather.weatherId

                val beacons = getCSBeaconsUseCase.execute()
                val beaconModel =
                    beacons.find { beacon -> beacon.beaconId == closestBeacon }

                playBeacon(beaconModel, weather)
            } else {
                loadBackgroundVideo()
                onReadyToLoadLoadingScreen()
            }
        }
    }
}
