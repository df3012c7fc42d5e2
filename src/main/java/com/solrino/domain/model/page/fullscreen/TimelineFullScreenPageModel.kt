/*
 * Holds a full-screen timeline page: title, subtitle and description text, a header image, and its
 * timeline component.
 */
package com.solrino.domain.model.page.fullscreen

import com.solrino.domain.model.component.ImageContainerImageModel
import com.solrino.domain.model.component.TimelineComponentModel

/**
 * Every field is non-null.
 */
data class TimelineFullScreenPageModel(
    val title: String,
    val description: String,
    val subtitle: String,
    val timeline: TimelineComponentModel,
    val image: ImageContainerImageModel
)
