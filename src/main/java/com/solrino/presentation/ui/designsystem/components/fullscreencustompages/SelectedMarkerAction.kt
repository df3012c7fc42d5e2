/*
 * Forwards the selected marker's action to onAction. Nothing is sent when no marker is selected or
 * the marker has no action.
 */
package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.ShowExploreCardAction
import com.solrino.presentation.viewmodel.InteractiveImageScreenState

internal fun handleSelectedMarkerAction(state: InteractiveImageScreenState.Loaded, onAction: (action: GlobalAction) -> Unit) {
    val marker = state.selectedMarker
    val action = marker?.action
    // Explore-card actions are filtered out here, so they never reach onAction.
    if (action != null && action !is ShowExploreCardAction) {
        onAction(action)
    }
}
