/*
 * Keeps one shared record of the track queue (track list, index, player model and flags) and turns
 * Media3 player callbacks into analytics events. Player callbacks enter through
 * onTrackMediaPlayerEvents (start, resume, pause), onTrackMediaPlayerPositionDiscontinuityEvent
 * (stop) and onTrackMediaPlayerCompletionEvents (time milestones). Each builds a
 * SolrinoAnalyticMediaPlayerEvent, passes it to trackEvent to be mapped to an AnalyticEvent and
 * sent through the delegate, and then stores it as the previous event. That stored event is the
 * main shared state: it suppresses repeated states and supplies previousTime and contentTime for
 * the next event. moveToNextTrack and moveToPreviousTrack record a pending forward or backward
 * interaction, which is reported when the next stop arrives.
 */
package com.solrino.presentation.ui.features.player

import android.util.Log
import androidx.media3.common.Player
import com.solrino.domain.model.player.TrackModel
import com.solrino.domain.model.player.TrackPlayerModel
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.analytics.SolrinoAnalyticMediaPlayerEvent
import com.solrino.presentation.ui.analytics.SolrinoAnalyticMediaPlayerState
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate
import com.solrino.presentation.ui.features.player.trackplayer.PlaybackSpeedViewData
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.max
import kotlin.math.roundToLong
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * As an object, a single instance holds this state for the whole process, so every caller reads
 * and changes the same list, index and stored event.
 */
object SolrinoPlayerManager {
    /**
     * Backs isPlayerEnabled; the code here reads it only through value.
     */
    private val _isEnabled = MutableStateFlow(false)
    /**
     * Stays null until init is called; while it is null, events are still built, stored and logged
     * but never handed to a tracker.
     */
    private var analyticsTrackerDelegate: AnalyticsTrackerDelegate? = null
    var currentLanguage: String = ""

    /**
     * This is the backing list itself, so later set or add calls change what callers hold.
     */
    val currentAvailableTracks: MutableList<TrackModel> = mutableListOf()
    /**
     * A non-empty nextTrackId or previousTrackId here makes hasNextTrack or hasPreviousTrack true
     * even when the index is at the end of the list; release sets it back to null.
     */
    var currentPlayerModel: TrackPlayerModel? = null
    /**
     * Position in currentAvailableTracks; moveToNextTrack and moveToPreviousTrack change it by one
     * without a bounds check, while currentTrackInfo turns an out-of-range value into null.
     */
    var currentTrackIndex: Int = 0
    var isAutoPlay: Boolean = false
    /**
     * release resets this to false; isAutoPlay is left as it is.
     */
    var isPlaying: Boolean = false

    /**
     * Starts in state NONE, so the first real start, resume, pause or stop always differs from it
     * and gets reported. Each sent event replaces it, and this includes completion milestones.
     */
    private var previousAnalyticMediaPlayerEventStored = SolrinoAnalyticMediaPlayerEvent(
        state = SolrinoAnalyticMediaPlayerState.NONE
    )

    /**
     * Pending forward/backward navigation: whether it should be reported on the next stop,
     * and in which direction.
     * */
    private val previousForwardBackwardInteraction =
        AtomicReference<Pair<Boolean, SolrinoAnalyticMediaPlayerState?>>(Pair(first = false, second = null))

    /**
     * Its value is turned into a string on every event; trackEvent reads it at send time for
     * start, resume, pause and complete events, while milestone and navigation events carry the
     * speed captured when they were built.
     */
    var playbackSpeed: PlaybackSpeedViewData = PlaybackSpeedViewData.ONE

    /**
     * Must run before any event can reach a tracker; calling it again replaces the delegate.
     */
    fun init(analyticsTrackerDelegate: AnalyticsTrackerDelegate) {
        this.analyticsTrackerDelegate = analyticsTrackerDelegate
    }

    /**
     * The setter goes through StateFlow.update, so the new value becomes visible to the flow's
     * collectors as well as to this getter.
     */
    var isPlayerEnabled: Boolean
        get() = _isEnabled.value
        set(enabled) = _isEnabled.update { enabled }

    /**
     * Refills the existing list instead of assigning a new one, so references to
     * currentAvailableTracks stay valid. currentTrackIndex is not reset, so a shorter new list can
     * leave currentTrackInfo null.
     */
    fun setCurrentAvailableTracks(tracks: List<TrackModel>) {
        currentAvailableTracks.clear()
        currentAvailableTracks.addAll(tracks)
    }

    /**
     * Appends at the end, so the current index still points at the same track.
     */
    fun addAvailableTrack(track: TrackModel) {
        currentAvailableTracks.add(track)
    }

    val currentTrackInfo: TrackModel?
        // This is null for an empty list, after release, or when the index has been set out of
        // range.
        get() = try {
            currentAvailableTracks[currentTrackIndex]
        } catch (e: IndexOutOfBoundsException) {
            null
        }

    /**
     * Linear search that returns the first track whose sid matches, or null when none does.
     */
    fun getTrackById(id: String): TrackModel? {
        return currentAvailableTracks.find { it.sid == id }
    }

    /**
     * For example, with 3 tracks and index 2, 2 < 2 is false, so the result depends only on
     * nextTrackId. For an empty list, size - 1 is -1 and the first test fails as well.
     */
    fun hasNextTrack(): Boolean {
        return currentTrackIndex < currentAvailableTracks.size - 1 ||
                !currentPlayerModel?.nextTrackId.isNullOrEmpty()
    }

    /**
     * Index 0 passes only when the player model has a non-empty previousTrackId.
     */
    fun hasPreviousTrack(): Boolean {
        return currentTrackIndex > 0 ||
                !currentPlayerModel?.previousTrackId.isNullOrEmpty()
    }

    /**
     * Records the forward interaction before the index changes, so an immediate event built in
     * getTrackForwardBackwardEvent still takes currentTrackInfo from the track being left. The new
     * index must be inside the list or the lookup throws.
     */
    fun moveToNextTrack(isAutoPlay: Boolean = false): TrackModel {
        trackForwardEvent(isAutoPlay)
        currentTrackIndex++
        return currentAvailableTracks[currentTrackIndex]
    }
    /**
     * Mirrors moveToNextTrack; it has no default for isAutoPlay, and index 0 cannot move back
     * within the list without throwing.
     */
    fun moveToPreviousTrack(isAutoPlay: Boolean): TrackModel {
        trackBackwardsEvent(isAutoPlay)
        currentTrackIndex--
        return currentAvailableTracks[currentTrackIndex]
    }

    /**
     * Clears only the queue and flags; the stored previous event, the pending forward/backward
     * interaction, playbackSpeed and the delegate carry over into the next session.
     */
    fun release() {
        isPlaying = false
        isPlayerEnabled = false
        currentAvailableTracks.clear()
        currentPlayerModel = null
        currentTrackIndex = 0
    }

    /**
     * Classifies a batch of Player.Events. The order matters: with position 50, playing, and both
     * PLAYBACK_STATE_CHANGED and PLAY_WHEN_READY_CHANGED in the batch, the start and resume checks
     * both match, and the start check wins because it comes first.
     */
    fun onTrackMediaPlayerEvents(player: Player, events: Player.Events) {
        val eventToSend = when {
            onTrackStarted(player, events) -> {
                SolrinoAnalyticMediaPlayerState.TRACK_STARTED
            }
            onTrackResumed(player, events) -> {
                SolrinoAnalyticMediaPlayerState.TRACK_RESUMED
            }
            onTrackPaused(player, events) -> {
                SolrinoAnalyticMediaPlayerState.TRACK_PAUSED
            }
            else -> {
                null
            }
        }

        // A state equal to the last stored one is dropped, so two pause batches in a row give one
        // pause event; a milestone stored between them lets the second pause through.
        eventToSend?.let { state ->
            if (previousAnalyticMediaPlayerEventStored.state != state) {
                val currentTrack = currentTrackInfo
                // Media3 reports an unknown duration as C.TIME_UNSET, a negative constant, so the
                // coercion turns it into 0 instead of a negative length.
                val currentTime = player.currentPosition.coerceAtLeast(0L)
                val trackDuration = player.duration.coerceAtLeast(0L)
                // For example, a stored event at 12000 and a current position of 42000 give 30000;
                // after a seek back to 5000 the difference is negative, so the value is clamped to
                // 0.
                val contentTime = max(
                    0L,
                    currentTime - previousAnalyticMediaPlayerEventStored.currentTime
                )
                SolrinoAnalyticMediaPlayerEvent(
                    state = state,
                    currentTrack = currentTrack,
                    currentTime = currentTime,
                    previousTime = previousAnalyticMediaPlayerEventStored.currentTime,
                    contentTime = contentTime,
                    trackDuration = trackDuration,
                    playbackSpeed = playbackSpeed.value.toString()
                ).let {
                    // The event is stored even when trackEvent maps it to nothing, so it still
                    // sets the base for later deltas and the repeat check.
                    trackEvent(analyticMediaPlayerEvent = it)
                    previousAnalyticMediaPlayerEventStored = it
                }
            }
        }
    }

    /**
     * Uses duration as the current playback position and trackDuration as the track length, in the
     * same unit as the 5000 five-second constant. Unlike onTrackMediaPlayerEvents it makes no
     * repeat check, so every call inside a window sends that milestone again.
     */
    fun onTrackMediaPlayerCompletionEvents(
        duration: Long,
        trackDuration: Long
    ) {
        // Each milestone matches within plus or minus 15 of its target, a window 31 units wide; a
        // position sequence that jumps over the window reports nothing for that milestone.
        val delta = 15L
        val durationL = trackDuration.toDouble()
        val fiveSeconds = 5000.toDouble()
        // For trackDuration 200000 the targets are 50000, 100000, 150000 and 160000, so the first
        // window runs from 49985 to 50015.
        val quartile1 = durationL.times(other = 0.25)
        val quartile2 = durationL.times(other = 0.5)
        val quartile3 = durationL.times(other = 0.75)
        val quartile4 = durationL.times(other = 0.8)  // 20% before the completion

        val currentTrack = currentTrackInfo
        val currentTime = duration
        val previousTime = previousAnalyticMediaPlayerEventStored.currentTime
        val contentTime = max(0L, currentTime - previousTime)
        val currentPlaybackSpeed = playbackSpeed.value.toString()

        // Only the first matching milestone is reported
        val state = when {
            // For a 20000 track the first quartile is also 5000, so only COMPLETION_5S is reported
            // there and Q1 never fires.
            isInTimeWindow(currentTime, fiveSeconds, delta) -> SolrinoAnalyticMediaPlayerState.COMPLETION_5S
            isInTimeWindow(currentTime, quartile1, delta) -> SolrinoAnalyticMediaPlayerState.COMPLETION_Q1
            isInTimeWindow(currentTime, quartile2, delta) -> SolrinoAnalyticMediaPlayerState.COMPLETION_Q2
            isInTimeWindow(currentTime, quartile3, delta) -> SolrinoAnalyticMediaPlayerState.COMPLETION_Q3
            // Outside every window the method returns before building an event, so the stored
            // previous event is left unchanged.
            isInTimeWindow(currentTime, quartile4, delta) -> SolrinoAnalyticMediaPlayerState.COMPLETION_PSEUDO
            else -> return
        }

        SolrinoAnalyticMediaPlayerEvent(
            state = state,
            currentTrack = currentTrack,
            currentTime = currentTime,
            previousTime = previousTime,
            contentTime = contentTime,
            trackDuration = trackDuration,
            playbackSpeed = currentPlaybackSpeed
        ).let {
            trackEvent(analyticMediaPlayerEvent = it)
            // Storing the milestone moves the base for contentTime, so a later pause measures only
            // from this milestone onward.
            previousAnalyticMediaPlayerEventStored = it
        }
    }

    /**
     * Maps a media player event to its analytics event and sends it.
     */
    private fun trackEvent(analyticMediaPlayerEvent: SolrinoAnalyticMediaPlayerEvent) {
        // Any state without a branch, such as NONE, gives null, and then nothing is sent or
        // logged.
        val analyticEvent: AnalyticEvent? = when {
            analyticMediaPlayerEvent.state == SolrinoAnalyticMediaPlayerState.TRACK_STARTED -> {
                // A start always reports previousTime as 0, whatever the stored event held.
                AnalyticEvent.MediaPlayerTrackStart(
                    currentTime = analyticMediaPlayerEvent.currentTime,
                    previousTime = 0L,
                    contentTime = analyticMediaPlayerEvent.contentTime,
                    trackDuration = analyticMediaPlayerEvent.trackDuration,
                    playbackSpeed = playbackSpeed.value.toString(),
                    analytics = analyticMediaPlayerEvent.currentTrack?.analytics ?: emptyMap()
                )
            }

            analyticMediaPlayerEvent.state == SolrinoAnalyticMediaPlayerState.TRACK_RESUMED -> {
                AnalyticEvent.MediaPlayerTrackResume(
                    currentTime = analyticMediaPlayerEvent.currentTime,
                    previousTime = analyticMediaPlayerEvent.previousTime,
                    contentTime = analyticMediaPlayerEvent.contentTime,
                    trackDuration = analyticMediaPlayerEvent.trackDuration,
                    playbackSpeed = playbackSpeed.value.toString(),
                    analytics = analyticMediaPlayerEvent.currentTrack?.analytics ?: emptyMap()
                )
            }

            analyticMediaPlayerEvent.state == SolrinoAnalyticMediaPlayerState.TRACK_PAUSED -> {
                AnalyticEvent.MediaPlayerTrackPause(
                    currentTime = analyticMediaPlayerEvent.currentTime,
                    previousTime = analyticMediaPlayerEvent.previousTime,
                    contentTime = analyticMediaPlayerEvent.contentTime,
                    trackDuration = analyticMediaPlayerEvent.trackDuration,
                    playbackSpeed = playbackSpeed.value.toString(),
                    analytics = analyticMediaPlayerEvent.currentTrack?.analytics ?: emptyMap()
                )
            }

            analyticMediaPlayerEvent.state == SolrinoAnalyticMediaPlayerState.TRACK_STOPPED -> {
                // A stop turns into a complete only when it ended near the track's end and an
                // earlier event had a non-zero position; any other stop sends nothing from here.
                if (analyticMediaPlayerEvent.isTrackCompleted && analyticMediaPlayerEvent.previousTime != 0L) {
                    AnalyticEvent.MediaPlayerTrackComplete(
                        currentTime = analyticMediaPlayerEvent.currentTime,
                        previousTime = analyticMediaPlayerEvent.previousTime,
                        contentTime = analyticMediaPlayerEvent.contentTime,
                        trackDuration = analyticMediaPlayerEvent.trackDuration,
                        playbackSpeed = playbackSpeed.value.toString(),
                        analytics = analyticMediaPlayerEvent.currentTrack?.analytics ?: emptyMap()
                    )
                } else {
                    null  // Not a complete event so we will not send anything
                }
            }

            analyticMediaPlayerEvent.state == SolrinoAnalyticMediaPlayerState.COMPLETION_5S -> {
                AnalyticEvent.MediaPlayerTrack5s(
                    currentTime = analyticMediaPlayerEvent.currentTime,
                    previousTime = analyticMediaPlayerEvent.previousTime,
                    contentTime = analyticMediaPlayerEvent.contentTime,
                    trackDuration = analyticMediaPlayerEvent.trackDuration,
                    playbackSpeed = analyticMediaPlayerEvent.playbackSpeed,
                    analytics = analyticMediaPlayerEvent.currentTrack?.analytics ?: emptyMap()
                )
            }

            analyticMediaPlayerEvent.state == SolrinoAnalyticMediaPlayerState.COMPLETION_Q1 -> {
                AnalyticEvent.MediaPlayerTrackQuartile25(
                    currentTime = analyticMediaPlayerEvent.currentTime,
                    previousTime = analyticMediaPlayerEvent.previousTime,
                    contentTime = analyticMediaPlayerEvent.contentTime,
                    trackDuration = analyticMediaPlayerEvent.trackDuration,
                    playbackSpeed = analyticMediaPlayerEvent.playbackSpeed,
                    analytics = analyticMediaPlayerEvent.currentTrack?.analytics ?: emptyMap()
                )
            }

            analyticMediaPlayerEvent.state == SolrinoAnalyticMediaPlayerState.COMPLETION_Q2 -> {
                AnalyticEvent.MediaPlayerTrackQuartile50(
                    currentTime = analyticMediaPlayerEvent.currentTime,
                    previousTime = analyticMediaPlayerEvent.previousTime,
                    contentTime = analyticMediaPlayerEvent.contentTime,
                    trackDuration = analyticMediaPlayerEvent.trackDuration,
                    playbackSpeed = analyticMediaPlayerEvent.playbackSpeed,
                    analytics = analyticMediaPlayerEvent.currentTrack?.analytics ?: emptyMap()
                )
            }

            analyticMediaPlayerEvent.state == SolrinoAnalyticMediaPlayerState.COMPLETION_Q3 -> {
                AnalyticEvent.MediaPlayerTrackQuartile75(
                    currentTime = analyticMediaPlayerEvent.currentTime,
                    previousTime = analyticMediaPlayerEvent.previousTime,
                    contentTime = analyticMediaPlayerEvent.contentTime,
                    trackDuration = analyticMediaPlayerEvent.trackDuration,
                    playbackSpeed = analyticMediaPlayerEvent.playbackSpeed,
                    analytics = analyticMediaPlayerEvent.currentTrack?.analytics ?: emptyMap()
                )
            }

            analyticMediaPlayerEvent.state == SolrinoAnalyticMediaPlayerState.COMPLETION_PSEUDO -> {
                AnalyticEvent.MediaPlayerTrackPseudoComplete(
                    currentTime = analyticMediaPlayerEvent.currentTime,
                    previousTime = analyticMediaPlayerEvent.previousTime,
                    contentTime = analyticMediaPlayerEvent.contentTime,
                    trackDuration = analyticMediaPlayerEvent.trackDuration,
                    playbackSpeed = analyticMediaPlayerEvent.playbackSpeed,
                    analytics = analyticMediaPlayerEvent.currentTrack?.analytics ?: emptyMap()
                )
            }

            // Reached through trackForwardEvent and trackBackwardsEvent when the last stored event
            // was a completed stop.
            analyticMediaPlayerEvent.state == SolrinoAnalyticMediaPlayerState.TRACK_FORWARD -> {
                AnalyticEvent.MediaPlayerTrackForward(
                    currentTime = analyticMediaPlayerEvent.currentTime,
                    previousTime = analyticMediaPlayerEvent.previousTime,
                    contentTime = analyticMediaPlayerEvent.contentTime,
                    trackDuration = analyticMediaPlayerEvent.trackDuration,
                    playbackSpeed = analyticMediaPlayerEvent.playbackSpeed,
                    analytics = analyticMediaPlayerEvent.currentTrack?.analytics ?: emptyMap()
                )
            }
            analyticMediaPlayerEvent.state == SolrinoAnalyticMediaPlayerState.TRACK_BACKWARD -> {
                AnalyticEvent.MediaPlayerTrackBackward(
                    currentTime = analyticMediaPlayerEvent.currentTime,
                    previousTime = analyticMediaPlayerEvent.previousTime,
                    contentTime = analyticMediaPlayerEvent.contentTime,
                    trackDuration = analyticMediaPlayerEvent.trackDuration,
                    playbackSpeed = analyticMediaPlayerEvent.playbackSpeed,
                    analytics = analyticMediaPlayerEvent.currentTrack?.analytics ?: emptyMap()
                )
            }

            else -> null
        }
        // The log line is written even when no delegate is set.
        analyticEvent?.let {
            analyticsTrackerDelegate?.onTrackEvent(it)
            logMediaPlayerEvent(analyticMediaPlayerEvent)
        }
    }

    /**
     * Only a removal discontinuity counts as a stop. The stop is placed at the stored track's end:
     * with a stored trackDuration of 180000 and a stored position of 60000, it reports currentTime
     * 180000 and contentTime 120000, while completion is judged from the real old position.
     */
    fun onTrackMediaPlayerPositionDiscontinuityEvent(oldPosition: Player.PositionInfo, reason: Int) {
        val eventToSend = when {
            onTrackStopped(reason) -> {
                SolrinoAnalyticMediaPlayerState.TRACK_STOPPED
            }
            else -> {
                null
            }
        }

        eventToSend?.let { state ->
            if (previousAnalyticMediaPlayerEventStored.state != state) {
                val currentTime = previousAnalyticMediaPlayerEventStored.trackDuration.coerceAtLeast(0L)
                val trackDuration = previousAnalyticMediaPlayerEventStored.trackDuration.coerceAtLeast(0L)
                val contentTime = max(0L, currentTime - previousAnalyticMediaPlayerEventStored.currentTime)
                // Takes the track from the stored event, not from currentTrackInfo, so the stop
                // names the track that was playing even if the index has already moved.
                val currentTrack = previousAnalyticMediaPlayerEventStored.currentTrack
                SolrinoAnalyticMediaPlayerEvent(
                    state = state,
                    currentTrack = currentTrack,
                    currentTime = currentTime,
                    previousTime = previousAnalyticMediaPlayerEventStored.currentTime,
                    contentTime = contentTime,
                    trackDuration = trackDuration,
                    isTrackCompleted = isTrackCompleted(state, oldPosition.positionMs, trackDuration),
                    playbackSpeed = playbackSpeed.value.toString()
                ).let {
                    trackEvent(analyticMediaPlayerEvent = it)

                    // Sent after the stop and before storing, so any pending navigation event
                    // reuses this stop's times and track.
                    trackBackwardOrForwardEvent(it)
                    previousAnalyticMediaPlayerEventStored = it
                }
            }
        }
    }

    /**
     * getAndSet clears the pending interaction in one step, so each pending interaction is handled
     * once. Its first value is the isAutoPlay flag passed to the navigation call, so only
     * auto-play moves are sent; manual ones are discarded here.
     */
    private fun trackBackwardOrForwardEvent(event: SolrinoAnalyticMediaPlayerEvent) {
        val (sendEvent, state) = previousForwardBackwardInteraction.getAndSet(Pair(first = false, second = null))
        if (sendEvent) {
            state?.let { mediaPlayerState ->
                val eventToSend = event.copy(
                    state = mediaPlayerState
                )
                // Reports the current playbackSpeed rather than the speed stored in the copied
                // stop event.
                val analyticEvent: AnalyticEvent? = when(eventToSend.state) {
                    SolrinoAnalyticMediaPlayerState.TRACK_FORWARD -> AnalyticEvent.MediaPlayerTrackForward(
                        currentTime = eventToSend.currentTime,
                        previousTime = eventToSend.previousTime,
                        contentTime = eventToSend.contentTime,
                        trackDuration = eventToSend.trackDuration,
                        playbackSpeed = playbackSpeed.value.toString(),
                        analytics = eventToSend.currentTrack?.analytics ?: emptyMap()
                    )
                    SolrinoAnalyticMediaPlayerState.TRACK_BACKWARD -> AnalyticEvent.MediaPlayerTrackBackward(
                        currentTime = eventToSend.currentTime,
                        previousTime = eventToSend.previousTime,
                        contentTime = eventToSend.contentTime,
                        trackDuration = eventToSend.trackDuration,
                        playbackSpeed = playbackSpeed.value.toString(),
                        analytics = eventToSend.currentTrack?.analytics ?: emptyMap()
                    )
                    else -> null
                }
                analyticEvent?.let {
                    analyticsTrackerDelegate?.onTrackEvent(it)
                    logMediaPlayerEvent(eventToSend)
                }
            }
        }
    }

    /**
     * Both bounds are inclusive and the target is rounded to the nearest whole number first:
     * 50000.5 becomes 50001, so the window is 49986 to 50016.
     */
    private fun isInTimeWindow(currentTime: Long, startTime: Double, delta: Long): Boolean {
        val lowerBound = startTime.roundToLong() - delta
        val upperBound = startTime.roundToLong() + delta
        return currentTime in lowerBound..upperBound
    }

    /**
     * && binds tighter than ||, so there are two separate tests: a state change while playing
     * within the first 100, or a play-when-ready change while playing at exactly 0.
     */
    private fun onTrackStarted(player: Player, events: Player.Events): Boolean =
        // Playback state changed while playing, within the first 100 ms of the track
        events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED) &&
                events.contains(Player.EVENT_IS_PLAYING_CHANGED) &&
                player.isPlaying &&
                player.currentPosition in 0L until 100L ||

        // Play requested while the position is at the very beginning
        events.contains(Player.EVENT_PLAY_WHEN_READY_CHANGED) &&
                events.contains(Player.EVENT_IS_PLAYING_CHANGED) &&
                player.isPlaying &&
                player.currentPosition == 0L


    /**
     * A pause at position 0 is not reported.
     */
    private fun onTrackPaused(player: Player, events: Player.Events): Boolean =
        events.contains(Player.EVENT_PLAY_WHEN_READY_CHANGED) &&
        events.contains(Player.EVENT_IS_PLAYING_CHANGED) &&
        !player.isPlaying && player.currentPosition != 0L


    /**
     * Playing at position 0 is left to onTrackStarted, so a resume needs a non-zero position.
     */
    private fun onTrackResumed(player: Player, events: Player.Events): Boolean =
        events.contains(Player.EVENT_PLAY_WHEN_READY_CHANGED) &&
        events.contains(Player.EVENT_IS_PLAYING_CHANGED) &&
        player.isPlaying && player.currentPosition != 0L


    /**
     * Automatic transitions, seeks and other discontinuity reasons do not produce a stop.
     */
    private fun onTrackStopped(reason: Int): Boolean =
        reason == Player.DISCONTINUITY_REASON_REMOVE


    /**
     * With trackDuration 180000, a position of 178500 passes because 178000 <= 178500 < 182000,
     * while 177000 fails; with trackDuration 0, any position from -2000 to 1999 counts as
     * complete.
     */
    private fun isTrackCompleted(state: SolrinoAnalyticMediaPlayerState, currentPosition: Long, trackDuration: Long): Boolean =
        // Completed when stopped within 2 seconds of the track's end
        state == SolrinoAnalyticMediaPlayerState.TRACK_STOPPED && currentPosition < trackDuration + 2000 && trackDuration - 2000 <= currentPosition

    /**
     * Debug log of every event that trackEvent or trackBackwardOrForwardEvent actually maps to an
     * analytics event.
     */
    private fun logMediaPlayerEvent(it: SolrinoAnalyticMediaPlayerEvent) {
        Log.d(
            TAG,
            "logMediaPlayerEvent: state: ${it.state}, current_time: ${it.currentTime}, " +
                    "currentTrack: ${it.currentTrack?.sid}, previous_time: ${it.previousTime}, " +
                    "content_time: ${it.contentTime}, track_duration: ${it.trackDuration}, " +
                    "isTrackCompleted: ${it.isTrackCompleted}" +
                    "playback_speed: ${it.playbackSpeed}"

        )
    }

    /**
     * Always records the pending interaction for the next stop. If the last stored event was a
     * completed stop, it also sends a forward event at once, because that stop has already been
     * reported and no later stop will carry the interaction.
     */
    fun trackForwardEvent(isAutoPlay: Boolean) {
        val state = SolrinoAnalyticMediaPlayerState.TRACK_FORWARD
        previousForwardBackwardInteraction.set(Pair(isAutoPlay, state))
        if (previousAnalyticMediaPlayerEventStored.isTrackCompleted) {
            trackEvent(
                analyticMediaPlayerEvent = getTrackForwardBackwardEvent(state)
            )
        }
    }

    /**
     * Backward twin of trackForwardEvent; moveToPreviousTrack calls it before lowering the index.
     */
    fun trackBackwardsEvent(isAutoPlay: Boolean) {
        val state = SolrinoAnalyticMediaPlayerState.TRACK_BACKWARD
        previousForwardBackwardInteraction.set(Pair(isAutoPlay, state))
        if (previousAnalyticMediaPlayerEventStored.isTrackCompleted) {
            trackEvent(
                analyticMediaPlayerEvent = getTrackForwardBackwardEvent(state)
            )
        }
    }

    /**
     * The local named contentTime holds the stored trackDuration, and the event's contentTime
     * becomes that minus the stored position. After a stop, which stores currentTime equal to
     * trackDuration, this gives 0; both reported times are always 0.
     */
    private fun getTrackForwardBackwardEvent(state: SolrinoAnalyticMediaPlayerState): SolrinoAnalyticMediaPlayerEvent {
        val contentTime = previousAnalyticMediaPlayerEventStored.trackDuration.coerceAtLeast(0L)
        val trackDuration = previousAnalyticMediaPlayerEventStored.trackDuration.coerceAtLeast(0L)

        val currentPosition = max(0L, contentTime - previousAnalyticMediaPlayerEventStored.currentTime)
        return SolrinoAnalyticMediaPlayerEvent(
            state = state,
            currentTrack = currentTrackInfo,
            currentTime = 0L,
            previousTime = 0L,
            contentTime = currentPosition,
            trackDuration = trackDuration,
            playbackSpeed = playbackSpeed.value.toString()
        )
    }
}

/**
 * Declared at file level and private, so only this file uses it; it evaluates to the object's
 * simple class name.
 */
private val TAG = SolrinoPlayerManager::class.simpleName
