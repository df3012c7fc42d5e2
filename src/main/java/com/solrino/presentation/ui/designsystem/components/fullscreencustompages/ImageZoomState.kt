package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

import androidx.compose.runtime.MutableFloatState
import coil.compose.AsyncImagePainter

import com.solrino.presentation.model.action.GlobalAction

/*
 * Reads and writes of the zoomable image's state holders (scale, offsets and the loaded image
 * size), shared by the image content and the zoom buttons.
 */

internal fun getScale(scale: MutableFloatState): Float = scale.floatValue

internal fun setScale(scale: MutableFloatState, value: Float) {
    scale.floatValue = value
}

internal fun getImageHeight(imageHeight: MutableFloatState): Float = imageHeight.floatValue

internal fun setImageHeight(imageHeight: MutableFloatState, value: Float) {
    imageHeight.floatValue = value
}

internal fun getImageWidth(imageWidth: MutableFloatState): Float = imageWidth.floatValue

internal fun setImageWidth(imageWidth: MutableFloatState, value: Float) {
    imageWidth.floatValue = value
}

internal fun setOffsetX(offsetX: MutableFloatState, value: Int) {
    offsetX.floatValue = value.toFloat()
}

internal fun setOffsetY(offsetY: MutableFloatState, value: Int) {
    offsetY.floatValue = value.toFloat()
}

/**
 * Logs and reports the failed load, then closes the screen.
 */
internal fun showImageError(state: AsyncImagePainter.State.Error, onAction: (GlobalAction) -> Unit) {
    ImageErrorHandler(state, onAction).handle()
}
