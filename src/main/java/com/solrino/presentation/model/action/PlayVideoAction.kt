/*
 * Holds a video URL and a portrait flag, with no analytic event.
 */
package com.solrino.presentation.model.action

data class PlayVideoAction(
    val videoUrl: String,
    val isPortrait: Boolean
) : GlobalAction()
