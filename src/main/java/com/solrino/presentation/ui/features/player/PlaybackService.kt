/*
 * Runs a media session around one ExoPlayer and moves playback through a track queue kept in
 * SolrinoPlayerManager. onCreate builds the player and session and registers a listener. When a
 * track ends, or a controller sends the next-track custom command, the service either plays the
 * next loaded track or fetches it through the injected use case on the IO dispatcher. Coroutines
 * run on the main dispatcher under a supervisor job. onDestroy releases the player and session and
 * then cancels that job.
 */
package com.solrino.presentation.ui.features.player

import android.content.Intent
import android.os.Bundle

import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.Log
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.solrino.domain.usecase.player.GetMediaPlayerTrackUseCase
import com.solrino.presentation.R

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

/**
 * The service is its own session callback and coroutine scope, so every launch in this class runs
 * under job.
 */
@UnstableApi
@Suppress("TooManyFunctions")
@AndroidEntryPoint
class PlaybackService : Hilt_PlaybackService(), MediaSession.Callback,
    CoroutineScope {

    /**
     * Stays null until onCreate and again after onDestroy, so onGetSession returns null outside
     * that window.
     */
    private var mediaSession: MediaSession? = null

    private var player: ExoPlayer? = null

    @Inject
    lateinit var useCase: GetMediaPlayerTrackUseCase

    /**
     * A getter rather than a stored value, so job is read only when a coroutine starts, after
     * construction has finished.
     */
    override val coroutineContext: CoroutineContext
        get() =
            Dispatchers.Main + job

    /**
     * A supervisor job, so one failed launch does not cancel sibling coroutines.
     */
    private val job: CompletableJob = SupervisorJob()

    @OptIn(UnstableApi::class)
    override fun onDestroy() {
        // The player is reached through the session and released first, then the session itself.
        mediaSession?.run {
            player.release()
            release()
            mediaSession = null
        }
        job.cancel()
        super.onDestroy()
    }

    override fun onGetSession(
        controllerInfo: MediaSession.ControllerInfo
    ): MediaSession? = mediaSession

    override fun onUpdateNotification(
        session: MediaSession,
        startInForegroundRequired: Boolean
    ) {
        // always start the service as foreground, even if it is not required.
        super.onUpdateNotification(session, true)
    }

    @OptIn(UnstableApi::class)
    override fun onTaskRemoved(rootIntent: Intent?) {
        // Releases player and session, then stops the service, which leads to onDestroy.
        mediaSession?.run {
            player.release()
            release()
            stopSelf()
        }
    }

    // Replaces each requested item with the player manager's track of the same id, if known
    override fun onAddMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>
    ): ListenableFuture<MutableList<MediaItem>> {
        // For example, an item whose mediaId the manager knows becomes that track's media item,
        // and an unknown id passes through unchanged.
        val transformedItems =
            mediaItems.map { mediaItem ->
                val id = mediaItem.mediaId
                val track =
                    SolrinoPlayerManager.getTrackById(id)
                track?.asMediaItem() ?: mediaItem
            }.toMutableList()

        return Futures.immediateFuture(transformedItems)
    }

    @OptIn(UnstableApi::class)
    override fun onCreate() {
        super.onCreate()

        // Output starts on the speaker, and TOGGLE_SPEAKER later flips between speaker and
        // earpiece.
        val exoPlayer = ExoPlayer.Builder(this).build()
        exoPlayer.playInSpeaker()
        mediaSession =
            MediaSession
                .Builder(
                    this,
                    exoPlayer
                ).setCallback(this)
                .build()

        exoPlayer.addListener(
            object : Player.Listener {
                // The layout is refreshed on every state change so the next button follows
                // hasNextTrack. On STATE_ENDED the manager's autoplay flag decides whether the
                // next track starts or only loads.
                override fun onPlaybackStateChanged(playbackState: Int) {
                    updateCustomNotificationLayout()
                    if (playbackState == Player.STATE_ENDED) {
                        loadNextTrackAndPauseOrPlayIfAvailable(
                            exoPlayer,
                            SolrinoPlayerManager.isAutoPlay
                        )
                    }
                }
            }
        )
        player = exoPlayer
    }

    @OptIn(UnstableApi::class)
    override fun onCustomCommand(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        customCommand: SessionCommand,
        args: Bundle
    ): ListenableFuture<SessionResult> {
        // Returns NOT_SUPPORTED when no earpiece is available. Otherwise it flips the route based
        // on the current audio attributes and reports success even if the player is null.
        if (customCommand.customAction == TOGGLE_SPEAKER) {
            if (!isEarPieceAvailable()) {
                return Futures.immediateFuture(
                    SessionResult(SessionResult.RESULT_ERROR_NOT_SUPPORTED)
                )
            }
            player?.audioAttributes?.let {
                if (it.isPlayingInEar()) {
                    player?.playInSpeaker()
                } else {
                    player?.playInEar()
                }
            }
            return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
        }

        // A next request from a controller always starts the next track. Any other action,
        // including SEEK_TO_PREVIOUS, falls through to success with no effect.
        if (customCommand.customAction == SEEK_TO_NEXT) {
            player?.let { loadNextTrackAndPauseOrPlayIfAvailable(it, true) }
        }
        return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
    }

    @OptIn(UnstableApi::class)
    override fun onConnect(
        session: MediaSession,
        controller: MediaSession.ControllerInfo
    ): MediaSession.ConnectionResult {
        // Starts from the default grant and adds the next and previous commands at both session
        // and player level.
        val connectionResult = super.onConnect(session, controller)
        val availableSessionCommands =
            connectionResult.availableSessionCommands
                .buildUpon()
                .apply {
                    add(SessionCommand(SEEK_TO_NEXT, Bundle.EMPTY))
                    add(SessionCommand(SEEK_TO_PREVIOUS, Bundle.EMPTY))
                }.build()
        val availablePlayerCommands =
            connectionResult.availablePlayerCommands
                .buildUpon()
                .apply {
                    add(Player.COMMAND_SEEK_TO_NEXT)
                    add(Player.COMMAND_SEEK_TO_PREVIOUS)
                }.build()
        // Clears any buttons, so the next button appears only once updateCustomNotificationLayout
        // runs on a state change.
        session.setCustomLayout(emptyList())
        return MediaSession.ConnectionResult.accept(
            availableSessionCommands,
            availablePlayerCommands
        )
    }

    private fun loadNextTrackAndPauseOrPlayIfAvailable(
        exoPlayer: ExoPlayer,
        isPlayNextTrack: Boolean
    ) {
        // There are three paths: advance within the loaded queue, fetch the next track when the
        // loaded list is used up, or pause and rewind to zero when no next track exists.
        if (SolrinoPlayerManager.hasNextTrack()) {
            launch {
                // For example, index 2 of 5 loaded tracks gives 2 < 4, so playback advances
                // locally. Index 4 fails the test and leads to a fetch.
                if (SolrinoPlayerManager.currentTrackIndex < SolrinoPlayerManager.currentAvailableTracks.size - 1) {
                    playNextTrackInQueue(exoPlayer, isPlayNextTrack)
                } else {
                    val languageCode = SolrinoPlayerManager.currentLanguage
                    val currentTrack = SolrinoPlayerManager.currentPlayerModel
                    val nextTrackId = currentTrack?.nextTrackId
                    val tourId = currentTrack?.tourId
                    // A missing next id or tour id, or an empty language, clears the player items,
                    // which ends playback.
                    if (nextTrackId.isNullOrEmpty() || tourId.isNullOrEmpty() || languageCode.isEmpty()) {
                        exoPlayer.clearMediaItems()
                        return@launch
                    }
                    try {
                        val mediaPlayerModel =
                            withContext(Dispatchers.IO) {
                                // first() takes only the first emission of the use case's flow.
                                useCase.execute(tourId, nextTrackId, languageCode).first()
                            }
                        val nextTrack = mediaPlayerModel?.track
                        if (nextTrack != null) {
                            // Keeps the previous model's autoPlay over the fetched one. The track
                            // is then appended so moveToNextTrack can reach it.
                            SolrinoPlayerManager.currentPlayerModel =
                                mediaPlayerModel?.copy(autoPlay = currentTrack!!.autoPlay)
                            SolrinoPlayerManager.addAvailableTrack(nextTrack)
                            playNextTrackInQueue(exoPlayer, isPlayNextTrack)
                        } else {
                            exoPlayer.clearMediaItems()
                        }
                    } catch (e: Exception) {
                        // On failure the error is logged and the player stays in its ended state.
                        Log.e("PlaybackService", "Failed to fetch next track: ${e.message}")
                    }
                }
            }
        } else {
            exoPlayer.pause()
            exoPlayer.seekTo(0)
        }
    }

    private fun playNextTrackInQueue(
        exoPlayer: ExoPlayer,
        isPlayNextTrack: Boolean
    ) {
        // moveToNextTrack advances the manager's index. An unplayable track clears the player
        // instead of loading it.
        val nextTrack = SolrinoPlayerManager.moveToNextTrack()
        if (nextTrack.isPlayable) {
            // Passing true resets the position, so the new track starts from its beginning.
            exoPlayer.setMediaItem(nextTrack.asMediaItem(), true)
            // False leaves the track loaded but paused.
            exoPlayer.playWhenReady = isPlayNextTrack
        } else {
            exoPlayer.clearMediaItems()
        }
    }

    /**
     * The list is rebuilt on every call, so the next button drops out as soon as hasNextTrack
     * turns false.
     */
    private fun updateCustomNotificationLayout() {
        val commandButtons =
            mutableListOf<CommandButton>()
                .apply {
                    if (SolrinoPlayerManager.hasNextTrack()) {
                        val customCommand = SessionCommand(SEEK_TO_NEXT, Bundle.EMPTY)
                        add(
                            CommandButton
                                .Builder()
                                .setDisplayName("next")
                                .setSessionCommand(customCommand)
                                .setIconResId(R.drawable.ic_skip_next)
                                .build()
                        )
                    }
                }
        mediaSession?.setCustomLayout(commandButtons)
    }

    companion object {
        /**
         * Controllers must send these exact action strings to reach the branches in
         * onCustomCommand.
         */
        private const val TOGGLE_SPEAKER = "com.solrino.media.TOGGLE_SPEAKER"
        private const val SEEK_TO_NEXT = "com.solrino.media.SEEK_TO_NEXT"
        private const val SEEK_TO_PREVIOUS = "com.solrino.media.SEEK_TO_PREVIOUS"
    }
}
