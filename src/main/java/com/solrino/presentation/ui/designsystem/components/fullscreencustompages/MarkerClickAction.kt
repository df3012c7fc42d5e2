/*
 * Wraps a marker-click callback together with one marker, so the pair can be passed anywhere a
 * no-argument function is expected.
 */
package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

import com.solrino.presentation.model.interactiveimage.InteractiveImagePinViewData

internal class MarkerClickAction(private val onMarkerClicked: (marker: InteractiveImagePinViewData) -> Unit,
                                 private val marker: InteractiveImagePinViewData
) : () -> Unit {
    override fun invoke() {
        onMarkerClicked(marker)
    }
}
