/*
 * Groups three optional full-screen page variants (timeline, interactive image and info page) into
 * one immutable value.
 */
package com.solrino.domain.model.page

import com.solrino.domain.model.interactiveimage.InteractiveImageFullScreenPageModel
import com.solrino.domain.model.page.fullscreen.InfoPageFullScreenModel
import com.solrino.domain.model.page.fullscreen.TimelineFullScreenPageModel

/**
 * Each field may be null independently; nothing here requires exactly one to be set.
 */
data class FullScreenPageModel(
    val timelineFullScreenPageModel: TimelineFullScreenPageModel?,
    val interactiveImagePageModel: InteractiveImageFullScreenPageModel?,
    val infoPageFullScreenModel: InfoPageFullScreenModel?
)
