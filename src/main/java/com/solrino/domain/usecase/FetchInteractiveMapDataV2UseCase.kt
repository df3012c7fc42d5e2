/*
 * Fetches map data for an optional bounding box, sending the selected tab's requestLabel to the
 * repository.
 */
package com.solrino.domain.usecase

import com.solrino.domain.repository.SolrinoRepository

class FetchInteractiveMapDataV2UseCase(
    private val repository: SolrinoRepository,
) {
    fun execute(
        bbox: String?,
        selectedTab: MapTabLabel,
    ) = repository.fetchInteractiveMapDataV2(bbox, selectedTab.requestLabel)
}
