/*
 * Runs a beacon-driven audio experience: a weather picker, then a loading page that downloads
 * tracks and starts beacon scanning, then a player for the closest beacon's track that matches the
 * chosen weather. Creation loads the weather screen; onWeatherSelected stores the weather and
 * either replays the known beacon or starts background media and the loading page. The download's
 * progress calls onReadyToScan, which starts matchBeacons only while the loading page is showing.
 * The player state, the last matched beacon id and the screen state are shared by these steps, and
 * they pick which branch each later call takes.
 */
package com.solrino.presentation.viewmodel.beacons.csasmr

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compose.CommonHelpers
import com.solrino.domain.model.beacons.csasmr.CSAudioDronePlayerState
import com.solrino.domain.model.beacons.csasmr.CSBeaconModel
import com.solrino.domain.model.beacons.csasmr.CSBeaconTrackModel
import com.solrino.domain.model.beacons.util.ScanResultAverageRssi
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
import com.solrino.presentation.ui.analytics.AnalyticProperty
import com.solrino.presentation.ui.analytics.AnalyticScreen
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Analytics calls are delegated to analyticsTrackerDelegate, and the overrides at the end of the
 * class also forward each call to it explicitly.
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
     * Starts as WeatherLoading and later holds WeatherContent, LoadingPage, PlayerContent or
     * GenericErrorPage; onBackClicked and the player controls branch on its current value.
     */
    private val _screenState =
        MutableStateFlow<CSWeatherPlayerScreenState>(CSWeatherPlayerScreenState.WeatherLoading)
    val screenState = _screenState.asStateFlow()

    /**
     * Holds two empty strings until loadBackgroundVideo emits a video path and its placeholder; it
     * keeps them if no path is returned.
     */
    private val _backgroundMedia = MutableStateFlow(CSWeatherPlayerScreenState.BackgroundMediaState("", ""))
    val backgroundMediaState = _backgroundMedia.asStateFlow()

    /**
     * Filled by the collector that getNearbyBeacons starts, and stays empty until scanning begins.
     */
    private val _nearbyBeaconsState = MutableStateFlow(emptyList<ScanResultAverageRssi>())
    val nearbyBeaconsState = _nearbyBeaconsState.asStateFlow()

    /**
     * Number of distinct mapped beacons that have a track for the current weather; toSet drops
     * only entries that compare equal.
     */
    private val _beaconsFromBackendAmount = MutableStateFlow(0)
    val beaconsFromBackendAmount = _beaconsFromBackendAmount.asStateFlow()

    /**
     * Null until a track is played and reset to null when leaving from the weather screen; a
     * non-null value stops the weather screen from restarting the drone audio and makes
     * onWeatherSelected replay the known beacon.
     */
    private val _playerState = MutableStateFlow<CSWeatherPlayerScreenState.PlayerContent?>(null)
    val playerState = _playerState.asStateFlow()

    /**
     * Created with no replay, so actions emitted while nothing collects are dropped, and emit
     * suspends until current collectors take the value.
     */
    private val _action = MutableSharedFlow<CSWeatherPlayerScreenAction>()
    val action = _action.asSharedFlow()

    /**
     * Download fraction from 0 to 1; it is internal so that code in the same module can set it.
     */
    internal val _playerLoadingBarState = MutableStateFlow(0f)
    val playerLoadingBarState = _playerLoadingBarState.asStateFlow()

    /**
     * Last beacon id taken from the closest-beacon flow; it is set only in matchBeacons and keeps
     * the same beacon from being played again on each emission.
     */
    private var closestBeacon: String? = null

    /**
     * Kept so a new nearby scan cancels the previous collector rather than running two at once.
     */
    private var nearbyBeaconsJob: Job? = null

    /**
     * Kept so a repeated onReadyToScan replaces the earlier closest-beacon collector.
     */
    private var matchBeaconsJob: Job? = null

    init {
        onReadyToLoadWeatherScreen()
    }

    /**
     * Progress is shown as current over total, e.g. 3 of 10 gives 0.3. Scanning starts when
     * current reaches total, or when the download fails, so a failed download does not leave the
     * loading page stuck.
     */
    private fun downloadSelectedWeatherTracksAndPlayAtSameTime(selectedWeather: String) {
        viewModelScope.launch {
            downloadSelectedWeatherTracksUseCase.download(selectedWeather)
                .catch {
                    Log.e(
                        "CSTrackDownload",
                        "Track download failed with error ${it.message ?: ""}"
                    )
                    // onReadyToScan does nothing unless the screen is still LoadingPage, so a
                    // failure after the user leaves starts no scan.
                    onReadyToScan()
                }
                .collect {
                    when (it) {
                        is DownloadProgressModel.InProgress -> {
                            // With total 0 the float division gives NaN, and current equals total,
                            // so scanning starts at once.
                            _playerLoadingBarState.emit(it.current.toFloat() / it.total)

                            if (it.current == it.total) {
                                onReadyToScan()
                            }
                        }

                        is DownloadProgressModel.Done -> {
                            // Stops the collecting coroutine once the download has finished
                            cancel()
                        }

                        else -> {}
                    }
                }
        }
    }

    private fun getNearbyBeacons() {
        // The new job is launched in viewModelScope, not inside matchBeacons' job, so cancelling
        // matchBeaconsJob leaves this scan running until it is replaced here.
        nearbyBeaconsJob?.cancel()
        nearbyBeaconsJob = viewModelScope.launch {
            // Feeds every scan result into the state flow until this job or viewModelScope is cancelled.
            getNearbyBeaconsUseCase.execute().collect(_nearbyBeaconsState)
        }
    }

    private fun loadBackgroundVideo() {
        viewModelScope.launch {
            // A missing placeholder or drone audio becomes an empty string; the drone starts
            // before the video path is fetched.
            val placeholder = getCSVideoPlaceholderUseCase.execute() ?: ""
            val droneAudio = getCSDroneAudioUseCase.execute() ?: ""

            setCSDroneAudioStateUseCase.execute(CSAudioDronePlayerState.Playing(droneAudio))

            getCSVideoPathUseCase.execute()?.let {
                _backgroundMedia.emit(
                    CSWeatherPlayerScreenState.BackgroundMediaState(it, placeholder)
                )
            }
        }
    }

    private fun matchBeacons() {
        matchBeaconsJob?.cancel()
        matchBeaconsJob = viewModelScope.launch {
            getNearbyBeacons()

            // Empty ids and ids equal to the last one are skipped, so a flow emitting A, A, B
            // plays A and then B.
            getClosestBeaconIdUseCase.execute().collect { closestNearbyBeaconId ->
                if (closestNearbyBeaconId.isNotEmpty() && closestBeacon != closestNearbyBeaconId) {
                    // Stored before the lookup, so an id with no backend beacon is still recorded
                    // and is not retried until a different id arrives first.
                    closestBeacon = closestNearbyBeaconId
                    val beacons = getCSBeaconsUseCase.execute()
                    val currentWeather = getCSWeatherUseCase.execute() ?: ""
                    // A null beacon list or no match gives null, which playBeacon ignores.
                    val beaconToPlay = beacons?.firstOrNull { it.beaconId == closestNearbyBeaconId }

                    playBeacon(beaconToPlay, currentWeather)
                }
            }
        }
    }

    private fun onReadyToLoadLoadingScreen() {
        viewModelScope.launch {
            try {
                val loadingScreenResponse = getCSLoadingScreenUseCase.execute()
                val currentWeather = getCSWeatherUseCase.execute() ?: ""
                val beaconsFromBackend = getCSBeaconsUseCase.execute()
                // Keeps beacons with at least one track for the current weather, e.g. with weather
                // "rain", a beacon with sun and rain tracks stays and one with only sun is
                // dropped.
                val beaconsByWeather =
                    beaconsFromBackend.orEmpty().filter { beacon -> beacon.tracks.any { it.weatherId == currentWeather } }
                val mappedBeacons = beaconsByWeather
                    .map { CSBeaconViewData.from(it) }

                _beaconsFromBackendAmount.emit(mappedBeacons.toSet().size)

                // These ids and thresholds travel inside LoadingPage and reach the scanner through
                // the CSLoadingStartBeaconScanning action in onReadyToScan.
                val beaconInfos = mappedBeacons.map {
                    CSBeaconInfo(
                        id = it.beaconId,
                        minRssi = it.minRssi,
                        ignoreBeaconIds = it.ignoreBeaconIds
                    )
                }

                // A missing loading screen or no beacon for this weather throws into the catch
                // below, which shows the error page.
                if (loadingScreenResponse != null && mappedBeacons.isNotEmpty()) {
                    onTrackScreen(AnalyticScreen.GenericScreen(loadingScreenResponse.screenAnalytics))

                    _screenState.emit(
                        CSWeatherPlayerScreenState.LoadingPage(
                            downloadingTitle = loadingScreenResponse.downloadingScreenText,
                            loadingTitle = loadingScreenResponse.loadingScreenText,
                            beaconsToFind = beaconInfos
                        )
                    )

                    if (mappedBeacons.isNotEmpty()) {
                        // The track download starts only after LoadingPage is emitted, because its
                        // completion calls onReadyToScan, which needs that state.
                        downloadSelectedWeatherTracksAndPlayAtSameTime(currentWeather)
                    }
                } else {
                    throw Exception()
                }
            } catch (e: Exception) {
                CommonHelpers.logError("CS Beacons failed to load weathers: ", e.message, "CSAsmrIntroViewModel")
                _screenState.emit(CSWeatherPlayerScreenState.GenericErrorPage)
            }
        }
    }

    /**
     * Sends the beacons to find to the UI and starts matching; in any state other than LoadingPage
     * it does nothing.
     */
    internal fun onReadyToScan() {
        viewModelScope.launch {
            (_screenState.value as? CSWeatherPlayerScreenState.LoadingPage)?.let {
                _action.emit(
                    CSWeatherPlayerScreenAction.CSLoadingStartBeaconScanning(
                        it.beaconsToFind
                    )
                )

                matchBeacons()
            }
        }
    }

    /**
     * Plays the beacon's track for the given weather. Without a matching track the screen is left
     * as it is, but the close-experience check below still runs.
     */
    internal suspend fun playBeacon(beaconToPlay: CSBeaconModel?, currentWeather: String) {
        if (beaconToPlay == null) {
            return
        }

        val trackToPlay = beaconToPlay.tracks.find { it.weatherId == currentWeather }

        trackToPlay?.let {
            // The drone audio stops before the screen switches to the player.
            setCSDroneAudioStateUseCase.execute(CSAudioDronePlayerState.Stop)

            // update reruns this lambda if the state changes meanwhile, so the analytics and
            // _playerState emissions inside run once per attempt. In an open player the track is
            // swapped while play/pause and slider stay; from the loading page or weather screen
            // the player starts as Playing.
            _screenState.update { currentState ->
                when (currentState) {
                    is CSWeatherPlayerScreenState.PlayerContent -> {
                        onTrackEvent(
                            AnalyticEvent.BeaconDetected(
                                trackToPlay.analytics,
                                musicVolume = currentState.sliderState.musicVolume.roundToInt()
                            )
                        )

                        CSWeatherPlayerScreenState.PlayerContent(
                            CSBeaconTrackViewData.from(trackToPlay),
                            currentState.playerState,
                            currentState.sliderState
                        ).also {
                            _playerState.emit(it)
                        }
                    }

                    is CSWeatherPlayerScreenState.LoadingPage -> {
                        onTrackEvent(
                            AnalyticEvent.BeaconDetected(
                                trackToPlay.analytics,
                                musicVolume = 50
                            )
                        )

                        playBeaconContent(trackToPlay)
                    }

                    is CSWeatherPlayerScreenState.WeatherContent -> {
                        playBeaconContent(trackToPlay)
                    }

                    else -> {
                        // Other states, such as the error page, are returned unchanged and nothing
                        // plays.
                        currentState
                    }
                }
            }
        }

        // Checked whether or not a track was found, so a close-experience beacon ends the
        // experience even without a track for this weather.
        if (beaconToPlay.isCloseExperienceBeacon) {
            _action.emit(CSWeatherPlayerScreenAction.CloseExperience)
        }
    }

    /**
     * Builds a Playing player for the track, keeping the previous slider state or a default one,
     * and publishes it to _playerState.
     */
    private suspend fun playBeaconContent(beaconToBePlayed: CSBeaconTrackModel): CSWeatherPlayerScreenState.PlayerContent =
        CSWeatherPlayerScreenState.PlayerContent(
            CSBeaconTrackViewData.from(beaconToBePlayed),
            CSMediaPlayerState.Playing,
            _playerState.value?.sliderState ?: SoundSliderState()
        ).also {
            _playerState.emit(it)
        }

    /**
     * Stops the drone audio and then goes one step back. From loading, player or player-loading it
     * reloads the weather screen without clearing _playerState, so a later weather choice replays
     * the known beacon. From the weather screen it clears the player and asks the UI to go back.
     */
    fun onBackClicked() {
        viewModelScope.launch {
            setCSDroneAudioStateUseCase.execute(CSAudioDronePlayerState.Stop)

            when (_screenState.value) {
                is CSWeatherPlayerScreenState.LoadingPage, is CSWeatherPlayerScreenState.PlayerContent, CSWeatherPlayerScreenState.PlayerLoading -> {
                    onReadyToLoadWeatherScreen()
                }

                is CSWeatherPlayerScreenState.WeatherContent -> {
                    _playerState.emit(null)
                    _action.emit(CSWeatherPlayerScreenAction.GoBack)
                }

                CSWeatherPlayerScreenState.GenericErrorPage -> {
                    _action.emit(CSWeatherPlayerScreenAction.GoBack)
                }

                CSWeatherPlayerScreenState.WeatherLoading -> {
                    _action.emit(CSWeatherPlayerScreenAction.GoBack)
                }

                else -> {}
            }
        }
    }

    /**
     * Toggles between Playing and Paused in both flows; any other screen or player state is left
     * as it is.
     */
    fun onPlayPauseClicked() {
        viewModelScope.launch {
            (_screenState.value as? CSWeatherPlayerScreenState.PlayerContent)?.let { beaconState ->
                when (beaconState.playerState) {
                    is CSMediaPlayerState.Paused -> {
                        beaconState.copy(playerState = CSMediaPlayerState.Playing)
                            .also {
                                _screenState.value = it
                                _playerState.value = it
                            }
                    }

                    is CSMediaPlayerState.Playing -> {
                        beaconState.copy(playerState = CSMediaPlayerState.Paused)
                            .also {
                                _screenState.value = it
                                _playerState.value = it
                            }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * A null weather screen is thrown into the catch, which shows the error page; the drone
     * restarts only when no track has been played yet.
     */
    fun onReadyToLoadWeatherScreen() {
        viewModelScope.launch {
            try {
                val weatherScreen = getCSWeatherScreenUseCase.execute()

                weatherScreen?.let {
                    if (_playerState.value == null) {
                        setCSDroneAudioStateUseCase.execute(CSAudioDronePlayerState.Playing(getCSDroneAudioUseCase.execute() ?: ""))
                    }

                    onTrackScreen(AnalyticScreen.GenericScreen(weatherScreen.screenAnalytics))

                    _screenState.emit(
                        CSWeatherPlayerScreenState.WeatherContent(CSWeatherScreenViewData.from(weatherScreen))
                    )
                } ?: throw Exception()
            } catch (e: Exception) {
                CommonHelpers.logError("CS Beacons failed to load weathers: ", e.message, "CSAsmrIntroViewModel")
                _screenState.emit(CSWeatherPlayerScreenState.GenericErrorPage)
            }
        }
    }

    /**
     * Replaces the slider state with one built from the new volume alone, and only while the
     * player is showing.
     */
    fun onSliderMoved(newValue: Float) {
        viewModelScope.launch {
            (_screenState.value as? CSWeatherPlayerScreenState.PlayerContent)?.let { beaconState ->
                val newPlayerState = SoundSliderState(
                    musicVolume = newValue
                )

                beaconState.copy(sliderState = newPlayerState)
                    .also {
                        _screenState.value = it
                        _playerState.value = it
                    }
            }
        }
    }

    /**
     * Saves the weather and logs the selection. If a track was already played and a beacon is
     * known, that beacon is replayed at once with the new weather id from the argument. Otherwise
     * background media loads and the loading page downloads tracks for the new weather.
     */
    fun onWeatherSelected(weather: CSWeatherItemViewData) {
        viewModelScope.launch {
            setCSWeatherUseCase.execute(weather.weatherId)
            onTrackEvent(AnalyticEvent.SelectComponent(weather.analytics))

            if (_playerState.value != null && !closestBeacon.isNullOrEmpty()) {
                val currentWeather = weather.weatherId
                val beacons = getCSBeaconsUseCase.execute()
                val beaconToPlay = beacons?.find { it.beaconId == closestBeacon }

                // playBeacon is called from this coroutine, so the stored weather is already set
                // when it runs.
                playBeacon(beaconToPlay, currentWeather)
            } else {
                loadBackgroundVideo()

                onReadyToLoadLoadingScreen()
            }
        }
    }

    /**
     * This override and the ones below pass each analytics call straight to the injected delegate.
     */
    override fun onSetUserId(userId: String?) {
        analyticsTrackerDelegate.onSetUserId(userId)
    }

    override fun onTrackEvent(event: AnalyticEvent) {
        analyticsTrackerDelegate.onTrackEvent(event)
    }

    override fun onTrackScreen(screen: AnalyticScreen) {
        analyticsTrackerDelegate.onTrackScreen(screen)
    }

    override fun onTrackUserProperty(property: AnalyticProperty) {
        analyticsTrackerDelegate.onTrackUserProperty(property)
    }

    override fun onUserLogged(logged: Boolean) {
        analyticsTrackerDelegate.onUserLogged(logged)
    }
}
