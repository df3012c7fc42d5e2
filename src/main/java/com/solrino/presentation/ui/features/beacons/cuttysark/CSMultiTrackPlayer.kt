package com.solrino.presentation.ui.features.beacons.cuttysark

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.solrino.presentation.model.beacons.CSBeaconTrackViewData

/**
 * Each layer (background music, weather, sfx) has two players so a new track can fade in on the
 * idle one while the current one fades out. After a switch the outgoing player is stopped and
 * cleared, so the two take turns as the active one.
 */
class CSMultiTrackPlayer(context: Context) {
    private val backgroundMusicPlayer = ExoPlayer.Builder(context.applicationContext).build()
    private val sfxPlayer = ExoPlayer.Builder(context.applicationContext).build()
    private val weatherPlayer = ExoPlayer.Builder(context.applicationContext).build()
    private val backgroundMusicPlayer2 = ExoPlayer.Builder(context.applicationContext).build()
    private val sfxPlayer2 = ExoPlayer.Builder(context.applicationContext).build()
    private val weatherPlayer2 = ExoPlayer.Builder(context.applicationContext).build()

    private var currentTrack: CSBeaconTrackViewData? = null

    /**
     * Crossfades between the two background music players, shifting the volume by 0.01 every 40 ms.
     */
    private suspend fun crossFadeBackgroundMusic() {
        // The fade starts from the outgoing player's current volume. At 0.3 it takes 30 steps,
        // about 1.2 s; at 1.0 it takes 100 steps, about 4 s. The incoming player ends near that
        // same level, since both move by 0.01 each step.
        if (backgroundMusicPlayer.isPlaying) {
            // Fade in player2, fade out player1
            backgroundMusicPlayer2.volume = 0f
            while (backgroundMusicPlayer.volume > 0f) {
                backgroundMusicPlayer.volume -= 0.01f
                backgroundMusicPlayer2.volume += 0.01f
                kotlinx.coroutines.delay(40)
            }
        } else if (backgroundMusicPlayer2.isPlaying) {
            // Fade in player1, fade out player2
            backgroundMusicPlayer.volume = 0f
            while (backgroundMusicPlayer2.volume > 0f) {
                backgroundMusicPlayer2.volume -= 0.01f
                backgroundMusicPlayer.volume += 0.01f
                kotlinx.coroutines.delay(40)
            }
        }
    }

    /**
     * Same stepping as the background music. Because setVolume fixes sfx at 0.5, an sfx fade
     * normally takes 50 steps, about 2 s.
     */
    private suspend fun crossFadeSFX() {
        if (sfxPlayer.isPlaying) {
            // Fade in player2, fade out player1
            sfxPlayer2.volume = 0f
            while (sfxPlayer.volume > 0f) {
                sfxPlayer.volume -= 0.01f
                sfxPlayer2.volume += 0.01f
                kotlinx.coroutines.delay(40)
            }
        } else if (sfxPlayer2.isPlaying) {
            // Fade in player1, fade out player2
            sfxPlayer.volume = 0f
            while (sfxPlayer2.volume > 0f) {
                sfxPlayer2.volume -= 0.01f
                sfxPlayer.volume += 0.01f
                kotlinx.coroutines.delay(40)
            }
        }
    }

    private suspend fun crossFadeWeather() {
        if (weatherPlayer.isPlaying) {
            // Fade in player2, fade out player1
            weatherPlayer2.volume = 0f
            while (weatherPlayer.volume > 0f) {
                weatherPlayer.volume -= 0.01f
                weatherPlayer2.volume += 0.01f
                kotlinx.coroutines.delay(40)
            }
        } else if (weatherPlayer2.isPlaying) {
            // Fade in player1, fade out player2
            weatherPlayer.volume = 0f
            while (weatherPlayer2.volume > 0f) {
                weatherPlayer2.volume -= 0.01f
                weatherPlayer.volume += 0.01f
                kotlinx.coroutines.delay(40)
            }
        }
    }

    /**
     * Suspends through each fade in turn: the weather, sfx and music fades run one after another,
     * not together.
     */
    suspend fun loadAndPlay(newTrack: CSBeaconTrackViewData, newZoomDepthMeters: Float, skipInitialVolume: Boolean) {
        val oldTrack = currentTrack
        // Applied before switching so both players of a layer start at the layer's volume. A
        // crossfade zeroes the incoming player and ramps it back up to that level.
        setVolume(newZoomDepthMeters)

        if (oldTrack == null) {
            // initial loading of tracks
            backgroundMusicPlayer.setMediaItem(MediaItem.fromUri(newTrack.backgroundMusicUrl))
            weatherPlayer.setMediaItem(MediaItem.fromUri(newTrack.weatherTrackUrl))
            // Music and weather loop. Sfx players are never set to repeat, so an sfx track plays
            // once.
            backgroundMusicPlayer.repeatMode = Player.REPEAT_MODE_ONE
            weatherPlayer.repeatMode = Player.REPEAT_MODE_ONE
            backgroundMusicPlayer.prepare()
            weatherPlayer.prepare()
            // An empty sfx URL means the track has no sfx layer, so that player is left without
            // media.
            if (newTrack.sfxTrackUrl.isNotEmpty()) {
                sfxPlayer.setMediaItem(MediaItem.fromUri(newTrack.sfxTrackUrl))
                sfxPlayer.prepare()
            }
            backgroundMusicPlayer.playWhenReady = true
            weatherPlayer.playWhenReady = true
            if (newTrack.sfxTrackUrl.isNotEmpty()) {
                sfxPlayer.playWhenReady = true
            }
            // Update currentTrack with the new value
            currentTrack = newTrack
        } else {
            // weather track, SFX track, and background music need to be checked separately
            if (oldTrack.weatherTrackUrl != newTrack.weatherTrackUrl) {
                // crossfade from one weather track to the next
                if (weatherPlayer.isPlaying) {
                    // set the new media item on the free weatherPlayer2 then crossfade
                    weatherPlayer2.setMediaItem(MediaItem.fromUri(newTrack.weatherTrackUrl))
                    weatherPlayer2.repeatMode = Player.REPEAT_MODE_ONE
                    weatherPlayer2.prepare()
                    // When this is false, the new player is prepared but not started, and the old
                    // one is still stopped below. This layer then stays silent until play() starts
                    // it.
                    if (skipInitialVolume) {
                        weatherPlayer2.playWhenReady = true
                        crossFadeWeather()
                    }
                    // Clearing frees this player for the next switch and makes play() and pause()
                    // skip it.
                    weatherPlayer.stop()
                    weatherPlayer.clearMediaItems()
                } else if (weatherPlayer2.isPlaying) {
                    // set the new media item on the free weatherPlayer then crossfade
                    weatherPlayer.setMediaItem(MediaItem.fromUri(newTrack.weatherTrackUrl))
                    weatherPlayer.repeatMode = Player.REPEAT_MODE_ONE
                    weatherPlayer.prepare()
                    if (skipInitialVolume) {
                        weatherPlayer.playWhenReady = true
                        crossFadeWeather()
                    }
                    weatherPlayer2.stop()
                    weatherPlayer2.clearMediaItems()
                } else {
                    // neither weather player is playing, so just set the new media item on weatherPlayer
                    weatherPlayer.setMediaItem(MediaItem.fromUri(newTrack.weatherTrackUrl))
                    weatherPlayer.repeatMode = Player.REPEAT_MODE_ONE
                    weatherPlayer.prepare()
                    if (skipInitialVolume) {
                        weatherPlayer.playWhenReady = true
                    }
                    weatherPlayer2.stop()
                    weatherPlayer2.clearMediaItems()
                }
            }
            // An empty new sfx URL leaves both sfx players as they are.
            if (oldTrack.sfxTrackUrl != newTrack.sfxTrackUrl) {
                // crossfade from one sfx track to the next
                if (newTrack.sfxTrackUrl.isNotEmpty()) {
                    if (sfxPlayer.isPlaying) {
                        // set the new media item on the free sfxPlayer2 then crossfade
                        sfxPlayer2.setMediaItem(MediaItem.fromUri(newTrack.sfxTrackUrl))
                        sfxPlayer2.prepare()
                        if (skipInitialVolume) {
                            sfxPlayer2.playWhenReady = true
                            crossFadeSFX()
                        }
                        sfxPlayer.stop()
                        sfxPlayer.clearMediaItems()
                    } else if (sfxPlayer2.isPlaying) {
                        // set the new media item on the free sfxPlayer then crossfade
                        sfxPlayer.setMediaItem(MediaItem.fromUri(newTrack.sfxTrackUrl))
                        sfxPlayer.prepare()
                        if (skipInitialVolume) {
                            sfxPlayer.playWhenReady = true
                            crossFadeSFX()
                        }
                        sfxPlayer2.stop()
                        sfxPlayer2.clearMediaItems()
                    } else {
                        // both sfx players are not playing, so just set the new media item on the free sfxPlayer then play
                        sfxPlayer.setMediaItem(MediaItem.fromUri(newTrack.sfxTrackUrl))
                        sfxPlayer.prepare()
                        if (skipInitialVolume) {
                            sfxPlayer.playWhenReady = true
                        }
                        // Neither sfx player is playing here, so player2 is cleared to keep
                        // player1 as the only one holding sfx media.
                        sfxPlayer2.stop()
                        sfxPlayer2.clearMediaItems()
                    }
                }
            }
            // currentTrack is updated in every branch below, even when no music player was
            // playing. The next call then compares against these URLs.
            if (oldTrack.backgroundMusicUrl != newTrack.backgroundMusicUrl) {
                // crossfade from one audio track to the next
                if (backgroundMusicPlayer.isPlaying) {
                    // set the new media item on the free bgPlayer2 then crossfade
                    backgroundMusicPlayer2.setMediaItem(MediaItem.fromUri(newTrack.backgroundMusicUrl))
                    backgroundMusicPlayer2.repeatMode = Player.REPEAT_MODE_ONE
                    backgroundMusicPlayer2.prepare()
                    if (skipInitialVolume) {
                        backgroundMusicPlayer2.playWhenReady = true
                        crossFadeBackgroundMusic()
                    }
                    backgroundMusicPlayer.stop()
                    backgroundMusicPlayer.clearMediaItems()
                    // Update currentTrack with the new value after cleanup
                    currentTrack = newTrack
                } else if (backgroundMusicPlayer2.isPlaying) {
                    // set the new media item on the free player then crossfade
                    backgroundMusicPlayer.setMediaItem(MediaItem.fromUri(newTrack.backgroundMusicUrl))
                    backgroundMusicPlayer.repeatMode = Player.REPEAT_MODE_ONE
                    backgroundMusicPlayer.prepare()
                    if (skipInitialVolume) {
                        backgroundMusicPlayer.playWhenReady = true
                        crossFadeBackgroundMusic()
                    }
                    backgroundMusicPlayer2.stop()
                    backgroundMusicPlayer2.clearMediaItems()
                    // Update currentTrack with the new value after cleanup
                    currentTrack = newTrack
                } else {
                    // neither music player is playing, so just set the new media item on backgroundMusicPlayer
                    backgroundMusicPlayer.setMediaItem(MediaItem.fromUri(newTrack.backgroundMusicUrl))
                    backgroundMusicPlayer.repeatMode = Player.REPEAT_MODE_ONE
                    backgroundMusicPlayer.prepare()
                    if (skipInitialVolume) {
                        backgroundMusicPlayer.playWhenReady = true
                    }
                    backgroundMusicPlayer2.stop()
                    backgroundMusicPlayer2.clearMediaItems()
                    // Update currentTrack with the new value after cleanup
                    currentTrack = newTrack
                }
            } else {
                // Update currentTrack if only weather or sfx changed
                currentTrack = newTrack
            }
        }
    }

    fun pause() {
        // Only players holding a media item are touched, so cleared idle players are not paused or
        // restarted.
        if (backgroundMusicPlayer.currentMediaItem != null)
            backgroundMusicPlayer.pause()
        if (backgroundMusicPlayer2.currentMediaItem != null)
            backgroundMusicPlayer2.pause()
        if (weatherPlayer.currentMediaItem != null)
            weatherPlayer.pause()
        if (weatherPlayer2.currentMediaItem != null)
            weatherPlayer2.pause()
        if (sfxPlayer.currentMediaItem != null)
            sfxPlayer.pause()
        if (sfxPlayer2.currentMediaItem != null)
            sfxPlayer2.pause()
    }

    fun play() {
        if (backgroundMusicPlayer.currentMediaItem != null)
            backgroundMusicPlayer.play()
        if (backgroundMusicPlayer2.currentMediaItem != null)
            backgroundMusicPlayer2.play()
        if (weatherPlayer.currentMediaItem != null)
            weatherPlayer.play()
        if (weatherPlayer2.currentMediaItem != null)
            weatherPlayer2.play()
        if (sfxPlayer.currentMediaItem != null)
            sfxPlayer.play()
        if (sfxPlayer2.currentMediaItem != null)
            sfxPlayer2.play()
    }

    fun release() {
        // The players can't be used after release; a new instance is needed.
        backgroundMusicPlayer.release()
        backgroundMusicPlayer2.release()
        sfxPlayer.release()
        sfxPlayer2.release()
        weatherPlayer.release()
        weatherPlayer2.release()
    }

    fun setVolume(zoomDepthMeters: Float) {
        // Sfx volume does not depend on depth.
        val sfxTrackVolume = 0.5f
        sfxPlayer.volume = sfxTrackVolume
        sfxPlayer2.volume = sfxTrackVolume
        
        // Depth acts as a percentage: 30 m gives music 0.3 and weather 0.7, so the two always sum
        // to 1. Volumes stay within 0..1 only for depths from 0 to 100.
        val backgroundMusicVolume = zoomDepthMeters / 100f
        backgroundMusicPlayer.volume = backgroundMusicVolume
        backgroundMusicPlayer2.volume = backgroundMusicVolume

        val weatherTrackVolume = (100f - zoomDepthMeters) / 100f
        weatherPlayer.volume = weatherTrackVolume
        weatherPlayer2.volume = weatherTrackVolume
    }
}
