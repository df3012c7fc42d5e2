/*
 * Requests a zoomed view of the image found at imageUrl.
 */
package com.solrino.presentation.model.action

data class ZoomImageAction(val imageUrl: String) : GlobalAction()
