/*
 * Converts a domain timeline page model into view data for a full-screen timeline page. The title,
 * subtitle and description are copied as plain strings, while the timeline and image go through
 * their own converters.
 */
package com.solrino.presentation.model.page.fullscreen

import com.solrino.domain.model.page.fullscreen.TimelineFullScreenPageModel
import com.solrino.presentation.model.component.ImageContainerImageViewData
import com.solrino.presentation.model.component.TimelineComponentViewData

/**
 * This is a plain class rather than a data class, so == compares identity and there is no
 * generated copy or toString.
 */
class TimelineFullScreenPageViewData(
    val title: String,
    val description: String,
    val subtitle: String,
    val timeline: TimelineComponentViewData,
    val image: ImageContainerImageViewData,
) {
    companion object {
        fun from(model: TimelineFullScreenPageModel): TimelineFullScreenPageViewData =
            TimelineFullScreenPageViewData(
                timeline = TimelineComponentViewData.from(model.timeline),
                title = model.title,
                subtitle = model.subtitle,
                description = model.description,
                image = ImageContainerImageViewData.from(model.image)
            )
    }
}
