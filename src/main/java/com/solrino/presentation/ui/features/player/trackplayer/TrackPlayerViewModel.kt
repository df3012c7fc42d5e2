/*
 * Runs a media track player screen. Calls from the screen and from the playback layer update the
 * shared SolrinoPlayerManager and this view model's flows. Those flows go back out as state to
 * draw and as one-shot commands. playerState holds the Loaded screen model and playerEvent carries
 * start, stop, seek, speed and full-screen commands to the player. playerBottomSheetState picks
 * the open sheet and screenAction carries navigation. onPlayerSetupCompleted moves Uninitialised
 * to Loaded, and onPlayTourItem and onPlayTextToSpeech can also build a Loaded state. Tracks are
 * fetched through onPlayTourItem, which installs them in the manager and decides whether to start,
 * stop or ask for a language.
 */
package com.solrino.presentation.ui.features.player.trackplayer

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrino.domain.model.component.type.MediaTypeModel
import com.solrino.domain.model.player.TrackModel
import com.solrino.domain.model.player.TrackPlayerModel
import com.solrino.domain.usecase.UpdateTourLanguagePageUseCase
import com.solrino.domain.usecase.player.GetMediaPlayerTrackUseCase
import com.solrino.domain.usecase.takeover.GetAppModeUseCase
import com.solrino.domain.usecase.texttospeech.PlayTextToSpeechUseCase
import com.solrino.domain.usecase.texttospeech.StopTextToSpeechUseCase
import com.solrino.presentation.R
import com.solrino.presentation.model.action.GoBackAction
import com.solrino.presentation.model.action.OpenGenericPageAction
import com.solrino.presentation.model.action.toGlobalAction
import com.solrino.presentation.model.component.ComponentViewData
import com.solrino.presentation.model.language.LanguageViewData
import com.solrino.presentation.ui.analytics.AnalyticEvent.ClickButton
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate
import com.solrino.presentation.ui.features.player.SolrinoPlayerManager
import com.solrino.presentation.ui.features.player.models.CurrentTrackState
import com.solrino.presentation.ui.features.player.models.CurrentTrackState.MediaInfo
import com.solrino.presentation.ui.features.player.models.PlayerEvent
import com.solrino.presentation.ui.features.player.models.PlayerEvent.ChangePlaybackSpeed
import com.solrino.presentation.ui.features.player.models.PlayerEvent.DisableFullScreen
import com.solrino.presentation.ui.features.player.models.PlayerEvent.DisableFullScreenPortrait
import com.solrino.presentation.ui.features.player.models.PlayerEvent.EnableFullScreen
import com.solrino.presentation.ui.features.player.models.PlayerEvent.EnableFullScreenPortrait
import com.solrino.presentation.ui.features.player.models.PlayerEvent.SeekToPosition
import com.solrino.presentation.ui.features.player.models.PlayerEvent.StartTrack
import com.solrino.presentation.ui.features.player.models.PlayerEvent.StopTrack
import com.solrino.presentation.ui.features.player.models.PlayerState
import com.solrino.presentation.ui.features.player.models.PlayerState.Loaded
import com.solrino.presentation.ui.features.player.models.PlayerState.Uninitialised
import com.solrino.presentation.ui.features.player.trackplayer.PlayerBottomSheetState.NotDisplayed
import com.solrino.presentation.ui.features.player.trackplayer.PlayerBottomSheetState.SettingsContent
import com.solrino.presentation.ui.features.player.trackplayer.PlayerBottomSheetState.TrackLanguageSelectorContent
import com.solrino.presentation.ui.features.player.trackplayer.PlayerBottomSheetState.TrackRelatedContent
import com.solrino.presentation.ui.features.player.trackplayer.PlayerBottomSheetState.TrackWayfindingContent
import com.solrino.presentation.ui.features.player.trackplayer.TrackPlayerScreenAction.CustomAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Player state is split between this view model and the shared SolrinoPlayerManager object, which
 * holds the track list, index, language, speed and auto-play flag. Most handlers act only once
 * _playerState is Loaded, and onTrackEvent comes from the delegated AnalyticsTrackerDelegate.
 */
class TrackPlayerViewModel(
    private val playTextToSpeechUseCase: PlayTextToSpeechUseCase,
    private val stopTextToSpeechUseCase: StopTextToSpeechUseCase,
    private val getMediaPlayerTrackUseCase: GetMediaPlayerTrackUseCase,
    private val updateTourLanguagePageUseCase: UpdateTourLanguagePageUseCase,
    private val getAppModeUseCase: GetAppModeUseCase,
    analyticsTrackerDelegate: AnalyticsTrackerDelegate
): AnalyticsTrackerDelegate by analyticsTrackerDelegate, ViewModel() {
    // region States
    // region PlayerState
    private val _playerState = MutableStateFlow<PlayerState>(PlayerState.Uninitialised)
    /**
     * Handlers read this through .value and mostly copy the Loaded snapshot they read, so fields
     * they don't touch keep their current values.
     */
    val playerState: StateFlow<PlayerState> = _playerState.asStateFlow()
    // endregion

    // region PlayerEvent
    private val _playerEvent = MutableSharedFlow<PlayerEvent>()
    /**
     * A MutableSharedFlow with default settings has no replay and no buffer, so emit suspends
     * until every subscriber has the event, and an event sent while nothing collects is lost.
     */
    val playerEvent: SharedFlow<PlayerEvent> = _playerEvent.asSharedFlow()
    // endregion

    // region PlayerSheetState
    private val _playerBottomSheetState = MutableStateFlow<PlayerBottomSheetState>(value = NotDisplayed)
    /**
     * Holds the sheet that is open, or NotDisplayed; opening a sheet replaces whichever one was
     * shown.
     */
    val playerBottomSheetState: StateFlow<PlayerBottomSheetState> = _playerBottomSheetState.asStateFlow()
    // endregion

    // region ScreenAction
    private val _screenAction = MutableSharedFlow<TrackPlayerScreenAction>()
    /**
     * Navigation requests; like playerEvent, these are one-shot and are not replayed to late
     * collectors.
     */
    val screenAction: SharedFlow<TrackPlayerScreenAction> = _screenAction.asSharedFlow()
    // endregion
    // endregion

    // region Private fields
    private suspend fun changeTrack(model: TrackModel) {
        // Used after the manager has moved its own index. For a track that cannot play, the player
        // is told to stop, and onMediaItemChanged rebuilds the Loaded state from the manager's
        // current track so the screen still moves on to it.
        if (model.isPlayable) {
            _playerEvent.emit(value = PlayerEvent.StartTrack(model))
        } else {
            _playerEvent.emit(value = StopTrack)
            onMediaItemChanged()
        }
    }

    /**
     * Set only after a full-screen event has been emitted; onMediaItemChanged reads it to leave
     * full screen when the new track is not a video.
     */
    private var isInFullScreen: Boolean = false

    /**
     * Remembered from onPlayerSetupCompleted so onPlayTourItem can seed a fresh Loaded state when
     * none exists yet.
     */
    private var setupCanSwitchSpeaker: Boolean = false
    // endregion

    // region UI Events
    fun onAutoPlayChanged() {
        val currentState = _playerState.value
        if (currentState is Loaded) {
            // The manager flag flips right away, before the coroutine runs, so the emitted state
            // and the settings sheet both read the flipped value back from the manager.
            SolrinoPlayerManager.isAutoPlay = !SolrinoPlayerManager.isAutoPlay
            viewModelScope.launch {
                _playerState.emit(
                    currentState.copy(
                        isAutoPlayEnabled = SolrinoPlayerManager.isAutoPlay
                    )
                )
                // The settings sheet copy is refreshed only while that sheet is open; update
                // checks the type again, so a sheet that changed in between is left as it is.
                val currentSheetState = _playerBottomSheetState.value as? SettingsContent
                currentSheetState?.let {
                    _playerBottomSheetState.update { currentSheetContent ->
                        (currentSheetContent as? SettingsContent)?.copy(
                            isAutoPlayEnabled = SolrinoPlayerManager.isAutoPlay
                        )
                            ?: currentSheetContent
                    }
                }
            }
        }
    }

    fun onBackClicked() {
        viewModelScope.launch {
            _screenAction.emit(
                when (val action = SolrinoPlayerManager.currentTrackInfo?.mainTrackAction) {
                    null -> TrackPlayerScreenAction.GoBackAction
                    else -> CustomAction(action.toGlobalAction())
                }
            )
        }
    }

    fun onClosePlayerClicked() {
        viewModelScope.launch {
            (_playerState.value as? Loaded)?.apply {
                (currentTrack as? MediaInfo)?.currentTrackInfo?.takeIf { it.isMiniPlayerOnly }?.let {
                    // Text-to-speech is stopped only for tracks flagged isMiniPlayerOnly, the kind
                    // onPlayTextToSpeech builds around a played clip.
                    stopTextToSpeechUseCase.execute()
                }
                // The screen shows Loading before the player stops, so the closing track is not
                // drawn again.
                _playerState.emit(
                    this.copy(
                        currentTrack = CurrentTrackState.Loading
                    )
                )
            }
            // StopTrack and the manager release run even when the state is not Loaded.
            _playerEvent.emit(value = StopTrack)
            SolrinoPlayerManager.release()
        }
    }

    /**
     * Builds the new value from the snapshot read here rather than from the value passed to
     * update.
     */
    fun onCloseTranscriptionClicked() {
        (_playerState.value as? Loaded)?.let { loaded ->
            _playerState.update { loaded.copy(isTranscriptOpen = false) }
        }
    }

    /**
     * isInFullScreen is cleared only once emit returns, that is, after subscribers have received
     * the event.
     */
    fun onDismissFullScreen(isPortraitFormat: Boolean = false) {
        (_playerState.value as? Loaded)?.let {
            viewModelScope.launch {
                _playerEvent.emit(
                    when (isPortraitFormat) {
                        true -> DisableFullScreenPortrait
                        false -> DisableFullScreen
                    }
                )
                isInFullScreen = false
            }
        }
    }

    fun onGoBackward10Clicked() {
        (_playerState.value as? Loaded)?.let { loadedState ->
            viewModelScope.launch {
                // Moves back 10_000 in the units of currentTimer, counted from the last reported
                // timer, e.g. 25_000 gives SeekToPosition(15_000).
                _playerEvent.emit(value = SeekToPosition(loadedState.currentTimer - 10_000))
            }
        }
    }

    fun onGoForward10Clicked() {
        (_playerState.value as? Loaded)?.let { loadedState ->
            viewModelScope.launch {
                // Same as the backward step with the opposite sign, e.g. 25_000 gives
                // SeekToPosition(35_000).
                _playerEvent.emit(value = SeekToPosition(loadedState.currentTimer + 10_000))
            }
        }
    }

    /**
     * Acts only when the state is Loaded, a MediaInfo track is current and the language selector
     * sheet is open. The sheet closes, then the same tour and track are fetched again in the
     * chosen locale with the selector turned off so it does not reopen.
     */
    fun onLanguageConfirmed() {
        viewModelScope.launch {
            (_playerState.value as? Loaded)?.let { loaded ->
                (loaded.currentTrack as? MediaInfo)?.let { currentTrack ->
                    (_playerBottomSheetState.value as? TrackLanguageSelectorContent)?.let {
                        _playerBottomSheetState.emit(value = NotDisplayed)
                        onPlayTourItem(
                            tour = currentTrack.currentTrackInfo.tourId,
                            trackId = currentTrack.currentTrackInfo.sid,
                            language = it.selectedLanguage.locale,
                            showLanguageSelector = false
                        )
                        // onPlayTourItem launches its own coroutine, so this click event is sent
                        // before the reload finishes; the locale is added to the language
                        // analytics map under "audio_language".
                        it.selectedLanguage.let { language ->
                            onTrackEvent(
                                event = ClickButton(
                                    analytics = loaded.analytics + ("audio_language" to language.locale)
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Changes only the pending choice; the track reloads in onLanguageConfirmed. Any other sheet
     * state passes through unchanged.
     */
    fun onLanguageSelected(selectedLanguage: LanguageViewData) {
        _playerBottomSheetState
            .update {
                (it as? TrackLanguageSelectorContent)?.copy(selectedLanguage = selectedLanguage) ?: it
            }
    }

    /**
     * Called from changeTrack and whenever the playback layer reports a new media item. It
     * rebuilds the navigation flags and the current track from the manager and does nothing when
     * the manager has no current track info.
     */
    fun onMediaItemChanged() {
        (_playerState.value as? Loaded)?.let { loaded ->
            viewModelScope.launch {
                SolrinoPlayerManager.currentTrackInfo?.let { currentTrack ->
                    // If the track is no longer a video close full screen video
                    if (!currentTrack.isVideo && isInFullScreen) {
                        // With no argument this sends the non-portrait DisableFullScreen. It
                        // launches its own coroutine, so full screen closes alongside the state
                        // emit below.
                        onDismissFullScreen()
                    }
                    // Copies the snapshot taken before launch, so a Loaded state emitted in
                    // between is replaced.
                    _playerState.emit(
                        loaded.copy(
                            hasNextMedia = SolrinoPlayerManager.hasNextTrack(),
                            hasPreviousMedia = SolrinoPlayerManager.hasPreviousTrack(),
                            currentTrack = MediaInfo(currentTrackInfo = currentTrack)
                        )
                    )
                }
            }
        }
    }

    /**
     * Runs only when the manager has a next track. If the current model's track names a
     * nextTrackId, that track is fetched anew for the same tour in the current language. Otherwise
     * the manager steps through its in-memory list and changeTrack starts or stops the result.
     */
    fun onNextMediaRequested() {
        val manager = SolrinoPlayerManager
        if (manager.hasNextTrack()) {
            val currentTrack = manager.currentPlayerModel?.track
            if (
                currentTrack != null
                && !currentTrack.nextTrackId.isNullOrEmpty()
            ) {
                onPlayTourItem(
                    tour = currentTrack.tourId,
                    trackId = currentTrack.nextTrackId,
                    language = manager.currentLanguage,
                    showLanguageSelector = false
                )

                // Called right after onPlayTourItem launches, so the forward event is recorded
                // before the fetch completes.
                manager.trackForwardEvent(
                    isAutoPlay = true
                )
            } else {
                viewModelScope.launch {
                    val nextTrack = manager.moveToNextTrack(
                        isAutoPlay = true
                    )

                    changeTrack(nextTrack)
                }
            }
        }
    }

    fun onOpenSettingsClicked() {
        (_playerState.value as? Loaded)?.let { loadedState ->
            _playerBottomSheetState.update {
                // Replaces any open sheet. The auto-play toggle is visible only when hasNextMedia
                // is true, since auto-play has nothing to move on to without a next track.
                SettingsContent(
                    playbackSpeed = loadedState.playbackSpeed,
                    isAutoPlayEnabled = loadedState.isAutoPlayEnabled,
                    isAutoPlayVisible = loadedState.hasNextMedia,
                    selectedLanguage = loadedState.currentLanguage,
                    languages = loadedState.availableLanguages
                )
            }
        }
    }

    /**
     * Analytics are sent only when the current track carries transcriptButtonAnalytics.
     */
    fun onOpenTranscriptionClicked() {
        (_playerState.value as? Loaded)?.let { loaded ->
            _playerState.update { loaded.copy(isTranscriptOpen = true) }
            // Reads the track from the manager rather than from the Loaded state.
            SolrinoPlayerManager.currentTrackInfo?.transcriptButtonAnalytics?.let { event ->
                onTrackEvent(event = ClickButton(event))
            }
        }
    }

    /**
     * Chooses the command from the last isPlaying value, which onPlayerUpdated changes only while
     * the player reports ready.
     */
    fun onPlayPauseClicked() {
        (_playerState.value as? Loaded)?.let { loadedState ->
            viewModelScope.launch {
                _playerEvent.emit(
                    when (loadedState.isPlaying) {
                        true -> PlayerEvent.PauseTrack
                        false -> PlayerEvent.PlayTrack
                    }
                )
            }
        }
    }

    /**
     * Plays a single clip, such as text-to-speech audio, outside any tour by wrapping the URL,
     * title and subtitle in a one-item AUDIO track.
     */
    fun onPlayTextToSpeech(
        audioUrl: String,
        title: String,
        subtitle: String
    ) {
        viewModelScope.launch {
            val trackModel = TrackModel(
                false,
                true,
                0,
                title,
                null,
                null,
                subtitle,
                subtitle,
                title,
                title,
                audioUrl,
                null,
                MediaTypeModel.AUDIO,
                null,
                null,
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList(),
                emptyMap(),
                emptyMap(),
                emptyMap(),
                emptyMap()
            )

            // A one-item list, so with index 0 the manager has no previous or next track for this
            // clip.
            val tracks = listOf(trackModel)
            val trackPlayerModel = TrackPlayerModel(false, "", "", "", "", trackModel, emptyList())

            // Replaces whatever playlist the manager held before.
            SolrinoPlayerManager.isPlayerEnabled = true
            SolrinoPlayerManager.setCurrentAvailableTracks(tracks)
            SolrinoPlayerManager.currentTrackIndex = 0
            SolrinoPlayerManager.currentPlayerModel = trackPlayerModel

            // A fresh Loaded replaces any earlier one, so fields such as canSwitchSpeaker,
            // languages and speed take Loaded's defaults. update may run its lambda more than
            // once, and setting isPlaying to true again changes nothing.
            _playerState.update {
                SolrinoPlayerManager.isPlaying = true
                PlayerState.Loaded(
                    isPlaying = true,
                    currentTrack = CurrentTrackState.MediaInfo(
                        currentTrackInfo = trackModel
                    )
                )
            }

            // The player gets StartTrack before the text-to-speech use case runs.
            _playerEvent.emit(PlayerEvent.StartTrack(trackModel))
            playTextToSpeechUseCase.execute()
        }
    }

    /**
     * Fetches a track or playlist and makes it current. Only the first emission of the use case
     * flow is used. On an error the catch logs it, stops the player and emits Error, with a null
     * tour or language turned into an empty string. The flow then ends empty, so firstOrNull gives
     * null and nothing below runs.
     */
    fun onPlayTourItem(
        tour: String?,
        trackId: String?,
        language: String?,
        showLanguageSelector: Boolean = false
    ) {
        viewModelScope.launch {
            getMediaPlayerTrackUseCase.execute(
                tourId = tour,
                trackId = trackId,
                language = language
            )
                .catch { error ->
                    Log.e("TrackPlayerViewModel", "Error", error)
                    _playerEvent.emit(value = StopTrack)
                    _playerState.emit(
                        PlayerState.Error(tour = tour.orEmpty(), track = trackId, language = language.orEmpty())
                    )
                }
                .firstOrNull()?.let { trackPlayerModel ->
                    val trackIndex = when (val currentTrack = trackPlayerModel.track) {
                        // No single track means a playlist: playback starts at firstPlayingTrack's
                        // position, and indexOfFirst's -1 for a missing sid is raised to 0, e.g.
                        // not found gives index 0.
                        null -> {
                            trackPlayerModel.tracks
                                .indexOfFirst { it.sid == trackPlayerModel.firstPlayingTrack }
                                .coerceAtLeast(0)
                        }

                        else -> {
                            // A single track brings its own trackIndex.
                            currentTrack.trackIndex
                        }
                    }
                    // The manager gets either just the single track or the whole playlist.
                    val newTrack = trackPlayerModel.track?.let { listOf(it) } ?: trackPlayerModel.tracks
                    SolrinoPlayerManager.apply {
                        setCurrentAvailableTracks(tracks = newTrack)
                        currentTrackIndex = trackIndex
                        currentPlayerModel = trackPlayerModel
                        // A null language is stored as an empty string, which
                        // onSettingsLanguageSelected later compares against.
                        currentLanguage = language.orEmpty()
                    }

                    // Reads back through the manager after the update; if it yields no track info,
                    // no state or player event is sent.
                    SolrinoPlayerManager.currentTrackInfo?.let { currentTrack ->
                        SolrinoPlayerManager.isPlayerEnabled = true
                        // An existing Loaded is reused so speed, timer and setup values carry
                        // over; otherwise a new one takes auto-play from the model and the speaker
                        // flag saved at setup.
                        val currentPlayerState = (_playerState.value as? Loaded) ?: Loaded(
                            isPlayerEnabled = true,
                            isAutoPlayEnabled = trackPlayerModel.autoPlay,
                            canSwitchSpeaker = setupCanSwitchSpeaker
                        )

                        val tourId = currentTrack.tourId
                        val languageResponseModel = currentTrack.languageResponseModel
                        _playerState.emit(currentPlayerState.copy(
                            hasNextMedia = SolrinoPlayerManager.hasNextTrack(),
                            hasPreviousMedia = SolrinoPlayerManager.hasPreviousTrack(),
                            closePlayerIcon = when (trackPlayerModel.track?.mainTrackAction) {
                                // Matches onBackClicked: a down arrow when back just closes the
                                // player, a back arrow when a mainTrackAction takes over.
                                null -> R.drawable.ic_arrow_down
                                else -> R.drawable.ic_arrow_back
                            },
                            currentTrack = MediaInfo(currentTrackInfo = currentTrack),
                            onPlaylistClickedAction = when {
                                // The playlist button goes back when the track has no tour, and
                                // otherwise opens the tour page with the playlist analytics.
                                tourId.isNullOrEmpty() -> GoBackAction
                                else -> OpenGenericPageAction(
                                    analyticEvent = ClickButton(analytics = currentTrack.playlistButtonAnalytics),
                                    id = tourId
                                )
                            },
                            currentLanguage = languageResponseModel?.selectedLanguage?.let {
                                // Each list entry and the selected language are mapped the same
                                // way, so the settings sheet can show them side by side.
                                LanguageViewData.from(it)
                            },
                            availableLanguages = languageResponseModel?.availableLanguages?.map {
                                LanguageViewData.from(it)
                            } ?: emptyList(),
                            analytics = languageResponseModel?.analytics ?: emptyMap()
                        ))

                        // Exactly one of three outcomes follows: the language sheet opens with no
                        // player event, the track starts, or the player stops. Without a
                        // languageResponseModel, a requested selector is skipped and the track
                        // plays or stops.
                        if (
                            showLanguageSelector
                            && languageResponseModel != null
                        ) {
                            _playerBottomSheetState.update {
                                TrackLanguageSelectorContent(
                                    selectedLanguage = LanguageViewData.from(languageResponseModel.selectedLanguage),
                                    languages = languageResponseModel.availableLanguages.map { LanguageViewData.from(it) }
                                )
                            }
                        } else if (currentTrack.isPlayable) {
                            _playerEvent.emit(value = StartTrack(track = currentTrack))
                        } else {
                            _playerEvent.emit(value = StopTrack)
                        }
                    }
                }
        }
    }

    /**
     * The manager speed is set before the state, and the state reads it back from the manager. The
     * settings sheet and the ChangePlaybackSpeed event are updated even when the state is not
     * Loaded.
     */
    fun onPlaybackSpeedChanged(speed: PlaybackSpeedViewData) {
        (_playerState.value as? Loaded)?.let { loadedState ->
            SolrinoPlayerManager.playbackSpeed = speed
            _playerState.update {
                loadedState.copy(
                    playbackSpeed = SolrinoPlayerManager.playbackSpeed
                )
            }
        }
        _playerBottomSheetState.update {
            (it as? SettingsContent)?.copy(
                playbackSpeed = SolrinoPlayerManager.playbackSpeed
            ) ?: it
        }
        viewModelScope.launch {
            _playerEvent.emit(value = ChangePlaybackSpeed(speed))
        }
    }

    fun onPlayerBottomSheetDismissed() {
        viewModelScope.launch {
            _playerBottomSheetState.emit(NotDisplayed)
        }
    }

    /**
     * Only the first call counts; once the state is Loaded or Error, later calls are ignored. The
     * speaker flag is saved before launch, so onPlayTourItem can use it even if that call runs
     * first.
     */
    fun onPlayerSetupCompleted(canSwitchSpeaker: Boolean) {
        if (_playerState.value is Uninitialised) {
            setupCanSwitchSpeaker = canSwitchSpeaker
            viewModelScope.launch {
                _playerState.emit(Loaded(canSwitchSpeaker = canSwitchSpeaker))
            }
        }
    }

    /**
     * Called for timer ticks; the seek buttons compute their targets from this value.
     */
    fun onPlayerTimeUpdated(currentTimer: Long) {
        (_playerState.value as? Loaded)?.let { loadedState ->
            viewModelScope.launch {
                _playerState.emit(
                    loadedState.copy(
                        currentTimer = currentTimer,
                    )
                )
            }
        }
    }

    /**
     * Updates arriving while the player is not ready are dropped, including their isPlaying value.
     * A ready update overwrites timer and duration with the player's own numbers.
     */
    fun onPlayerUpdated(isPlaying: Boolean, isReady: Boolean, position: Long, duration: Long) {
        (_playerState.value as? Loaded)?.let { loaded ->
            viewModelScope.launch {
                if (isReady) {
                    SolrinoPlayerManager.isPlaying = isPlaying
                    _playerState.emit(
                        loaded.copy(
                            isPlaying = isPlaying,
                            totalDuration = duration,
                            currentTimer = position
                        )
                    )
                }
            }
        }
    }

    /**
     * The action was chosen in onPlayTourItem from the track's tour id.
     */
    fun onPlaylistClicked() {
        viewModelScope.launch {
            (_playerState.value as? Loaded)?.let { loadedState ->
                _screenAction.emit(
                    CustomAction(
                        action = loadedState.onPlaylistClickedAction
                    )
                )
            }
        }
    }

    /**
     * The same as onNextMediaRequested in reverse: an explicit previousTrackId is fetched anew,
     * otherwise the manager steps back through its list.
     */
    fun onPreviousMediaRequested() {
        val manager = SolrinoPlayerManager
        if (manager.hasPreviousTrack()) {
            val currentTrack = manager.currentPlayerModel?.track
            if (
                currentTrack != null
                && !currentTrack.previousTrackId.isNullOrEmpty()
            ) {
                onPlayTourItem(
                    tour = currentTrack.tourId,
                    trackId = currentTrack.previousTrackId,
                    language = manager.currentLanguage,
                    showLanguageSelector = false
                )

                // Runs while the fetch that onPlayTourItem launched is still pending.
                manager.trackBackwardsEvent(
                    isAutoPlay = true
                )
            } else {
                viewModelScope.launch {
                    val previousTrack = manager.moveToPreviousTrack(
                        isAutoPlay = true
                    )
                    changeTrack(previousTrack)
                }
            }
        }
    }

    /**
     * isInFullScreen is set only after the event reaches subscribers, and onMediaItemChanged
     * relies on it.
     */
    fun onRequestFullScreen(isPortraitFormat: Boolean = false) {
        (_playerState.value as? Loaded)?.let {
            viewModelScope.launch {
                _playerEvent.emit(
                    when (isPortraitFormat) {
                        true -> EnableFullScreenPortrait
                        false -> EnableFullScreen
                    }
                )
                isInFullScreen = true
            }
        }
    }

    /**
     * Repeats the original request; tour and language are non-null here, unlike in onPlayTourItem.
     */
    fun onRetryClicked(
        tour: String,
        trackId: String?,
        language: String,
        showLanguageSelector: Boolean = false
    ): Unit = onPlayTourItem(
        tour = tour,
        trackId = trackId,
        language = language,
        showLanguageSelector = showLanguageSelector
    )

    /**
     * Opens the related-content sheet only when the current track has route content, turning each
     * entry into ComponentViewData, then sends the route button analytics.
     */
    fun onRouteButtonClicked() {
        viewModelScope.launch {
            SolrinoPlayerManager.currentTrackInfo?.takeIf {
                it.routeButtonContent.isNotEmpty()
            }?.let {
                val content = it.routeButtonContent.map { trackRoute ->
                    ComponentViewData.from(trackRoute)
                }
                _playerBottomSheetState.emit(
                    TrackRelatedContent(content = content)
                )
                onTrackEvent(
                    event = ClickButton(it.routeButtonAnalytics)
                )
            }
        }
    }

    /**
     * Passes the position through unchanged, and only once the player is Loaded.
     */
    fun onSeekToPosition(position: Long) {
        if (_playerState.value is Loaded) {
            viewModelScope.launch {
                _playerEvent.emit(
                    value = SeekToPosition(position = position)
                )
            }
        }
    }

    /**
     * Choosing the language already in use returns at once, even before the sheet is closed.
     */
    fun onSettingsLanguageSelected(language: LanguageViewData) {
        if (language.locale == SolrinoPlayerManager.currentLanguage) {
            return
        }
        (_playerState.value as? Loaded)?.let { loaded ->
            SolrinoPlayerManager.currentLanguage = language.locale
            viewModelScope.launch {
                // The new language shows in the state at once, before the track reloads.
                _playerState.emit(loaded.copy(currentLanguage = language))
                (loaded.currentTrack as? MediaInfo)?.let { currentTrack ->
                    val tour = currentTrack.currentTrackInfo.tourId
                    // The tour page language is updated only in normal app mode and for a
                    // non-empty tour. Any exception is caught and ignored, so the track reload
                    // below still runs.
                    val appMode = getAppModeUseCase.execute()
                    if (
                        appMode.isNormal
                        && !tour.isNullOrEmpty()
                    ) {
                        try {
                            updateTourLanguagePageUseCase.updateTourLanguagePage(
                                id = tour,
                                language = language.locale
                            ).first()
                        } catch (_: Throwable) {
                        }
                    }
                    // Reloads the same track in the new locale without reopening the selector.
                    onPlayTourItem(
                        tour = tour,
                        trackId = currentTrack.currentTrackInfo.sid,
                        language = language.locale,
                        showLanguageSelector = false
                    )
                }
                // The sheet closes even when there was no MediaInfo track to reload.
                _playerBottomSheetState.update {
                    NotDisplayed
                }
            }
        }
    }

    /**
     * Shows the given blocks only when the current track has route content; otherwise the call
     * does nothing.
     */
    fun onShowWayFindingModal(blocks: List<ComponentViewData>, bottomBlocks: List<ComponentViewData>) {
        viewModelScope.launch {
            val currentTrackInfo = SolrinoPlayerManager.currentTrackInfo
            if (
                currentTrackInfo != null
                && currentTrackInfo.routeButtonContent.isNotEmpty()
            ) {
                _playerBottomSheetState.emit(
                    TrackWayfindingContent(
                        blocks = blocks,
                        bottomBlocks = bottomBlocks
                    )
                )
            }
        }
    }

    /**
     * Seeks to the start of the phrase the user tapped in the transcript.
     */
    fun onTranscriptionPhraseClicked(startTime: Long) {
        (_playerState.value as? Loaded)?.let {
            viewModelScope.launch {
                _playerEvent.emit(value = SeekToPosition(position = startTime))
            }
        }
    }
    // endregion
}
