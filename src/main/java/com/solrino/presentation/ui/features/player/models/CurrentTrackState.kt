/*
 * Models the player's current track as either loading or loaded, with the track and its related
 * content.
 */
package com.solrino.presentation.ui.features.player.models

import com.solrino.domain.model.player.TrackModel
import com.solrino.presentation.model.component.ComponentViewData

sealed class CurrentTrackState {
    object Loading : CurrentTrackState()
    data class MediaInfo(
        val currentTrackInfo: TrackModel,
        val relatedContentViewData: List<ComponentViewData> = currentTrackInfo.blocks.map {
            /**
             * Defaults to one view item per track block, in block order; pass a list to override.
             */
            ComponentViewData.from(
                it
            )
        }
    ) : CurrentTrackState()
}
