/*
 * Holds the interactive image screen states: loading, or loaded with the image data and selection
 * state, which defaults to the first layer, a closed layer selector and no selected marker.
 */
package com.solrino.presentation.viewmodel

import com.solrino.presentation.model.interactiveimage.InteractiveImageFullScreenViewData
import com.solrino.presentation.model.interactiveimage.InteractiveImagePinViewData

sealed class InteractiveImageScreenState {
    object Loading : InteractiveImageScreenState()
    data class Loaded(
            val data: InteractiveImageFullScreenViewData,
            val selectedLayerIndex: Int = 0,
            val isLayerSelectorOpened: Boolean = false,
            val selectedMarker: InteractiveImagePinViewData? = null
    ) :
            InteractiveImageScreenState()
}
