/*
 * Function object taking layout coordinates and an id; its invoke does nothing at all.
 */
package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

import androidx.compose.ui.layout.LayoutCoordinates

internal object TimelinePeriodFirstAction : (LayoutCoordinates, String) -> Unit {
    override fun invoke(coords: LayoutCoordinates, id: String) {}
}
