/*
 * Action subtype carrying a video URL and whether that video plays in portrait.
 */
package com.solrino.domain.model.action

data class ActionPlayVideo(
    val videoUrl: String,
    val isPortrait: Boolean
): ActionModel()
