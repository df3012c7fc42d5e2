package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.data.model.ListItemResponse
import com.solrino.domain.model.component.TrackListItemModel
import com.solrino.domain.model.component.TracklistCarouselComponentModel
import com.solrino.domain.model.component.type.MediaTypeModel

/**
 * Maps a [ListItemResponse] item to a [TrackListItemModel] domain model.
 *
 * Handles the tracklist item mapping from API response to domain model.
 * Uses default values for missing fields.
 */
internal fun ListItemResponse.toTrackListItem(): TrackListItemModel =
    TrackListItemModel(
        id = this.sid.orEmpty(),
        image = this.imageUrl.orEmpty(),
        title = this.title.orEmpty(),
        analytics = this.analytics.orEmpty(),
        type = MediaTypeModel.find(this.mediaType),
        locked = this.isLocked ?: false,
        length = this.length.orEmpty(),
        language = this.tourLanguage.orEmpty(),
        action = this.action?.toDomain(),
        location = this.location.orEmpty(),
        tourName = this.tourName.orEmpty()
    )

/**
 * Maps a [BlockContentResponse] item to a [TracklistCarouselComponentModel] domain model.
 *
 * Handles the tracklist carousel component mapping from API response to domain model.
 */
internal fun BlockContentResponse.toTracklistCarouselComponent(): TracklistCarouselComponentModel =
    TracklistCarouselComponentModel(
        header = this.header.orEmpty(),
        items = items.orEmpty().map { it.toTrackListItem() }
    )
