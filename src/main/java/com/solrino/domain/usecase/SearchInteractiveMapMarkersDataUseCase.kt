/*
 * Forwards a map-marker search to the repository.
 */
package com.solrino.domain.usecase

import com.solrino.domain.repository.SolrinoRepository

class SearchInteractiveMapMarkersDataUseCase(private val repository: SolrinoRepository) {
    /**
     * Only the tab's requestLabel is sent, not the tab itself; a null id is passed through
     * unchanged.
     */
    fun execute(id: String?, selectedTab: MapTabLabel, searchText: String) =
            repository.searchInteractiveMapMarkersData(
                    id,
                    selectedTab.requestLabel,
                    searchText
            )
}
