package com.solrino.presentation.viewmodel

import com.solrino.domain.model.component.InteractiveMapComponentModelV2
import kotlinx.coroutines.flow.Flow

/**
 * Builds the search flow for searchInteractiveMapData: reads the currently
 * selected map tab and executes the search use case for the given bbox
 * (and keyword) against that tab.
 */
internal fun InteractiveMapV2ViewModel.searchInteractiveMapFlow(
    bbox: String,
    keyword: String?,
): Flow<InteractiveMapComponentModelV2> =
    searchInteractiveMapMarkersDataUseCase.execute(
        bbox,
        (_selectedTab.value as MapState.Loaded.MapTabSection).toMapTabLabel(),
        keyword,
    )
