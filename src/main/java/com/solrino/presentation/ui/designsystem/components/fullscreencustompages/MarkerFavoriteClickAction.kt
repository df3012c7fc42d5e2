/*
 * Adapts a favorite-click callback to the one-argument function type by passing each marker item
 * to it unchanged.
 */
package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

import com.solrino.presentation.model.component.MarkerItemViewData

internal class MarkerFavoriteClickAction(private val onMarkerFavoriteClicked: (markerItemViewData: MarkerItemViewData) -> Unit
) : (MarkerItemViewData) -> Unit {
    override fun invoke( it: MarkerItemViewData) {
        onMarkerFavoriteClicked(it)
    }
}
