package com.solrino.presentation.viewmodel

import com.solrino.presentation.model.component.MarkerViewData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll

/**
 * Flat-map for [getSelectedMarkerFavInfo]: for the given page SID, loads the
 * page, reads its favorite flag and forwards the selected marker with that
 * flag applied.
 */
internal suspend fun FlowCollector<MarkerViewData?>.emitFavoriteMarker(
    viewModel: InteractiveMapV2ViewModel,
    page: String?,
) {
    // A null page SID is looked up as an empty string.
    val favoriteFlow = viewModel.getGenericPage.get(page ?: "")
        .let { InteractiveMapV2ViewModelFavoriteFlow(it) }
        .catch { onFavoriteInfoError(it) }

    // The catch sits upstream of this flow, so a failed page load arrives here as false and the
    // marker is still emitted.
    emitAll(
        InteractiveMapV2ViewModelMarkerFavoriteFlow(
            favoriteFlow,
            viewModel
        )
    )
}
