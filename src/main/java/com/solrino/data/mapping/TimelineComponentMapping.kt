package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.TimelineComponentModel

/**
 * Maps a [BlockContentResponse] item to a [TimelineComponentModel] domain model.
 *
 * Handles the timeline component mapping from API response to domain model.
 */
internal fun BlockContentResponse.toTimelineComponent(): TimelineComponentModel =
    TimelineComponentModel(
        milestones = this.milestones.orEmpty().map { it.toDomain() }
    )
