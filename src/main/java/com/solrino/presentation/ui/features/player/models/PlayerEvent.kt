/*
 * Represents player commands, with singletons for commands that need no data and data classes that
 * carry the needed track, speed or position; None is the empty case.
 */
package com.solrino.presentation.ui.features.player.models

import com.solrino.domain.model.player.TrackModel
import com.solrino.presentation.ui.features.player.trackplayer.PlaybackSpeedViewData

sealed class PlayerEvent {
    object None : PlayerEvent()
    data class StartTrack(val track: TrackModel) : PlayerEvent()
    object PlayTrack : PlayerEvent()
    object PauseTrack : PlayerEvent()
    object StopTrack : PlayerEvent()
    data class ChangePlaybackSpeed(val speed: PlaybackSpeedViewData) : PlayerEvent()
    object ToggleSpeaker : PlayerEvent()
    object EnableFullScreen : PlayerEvent()
    /**
     * Portrait fullscreen has separate enable and disable objects, so a `when` over events must
     * handle both kinds.
     */
    object EnableFullScreenPortrait : PlayerEvent()
    object DisableFullScreen : PlayerEvent()
    object DisableFullScreenPortrait : PlayerEvent()
    data class SeekToPosition(val position: Long) : PlayerEvent()
}
