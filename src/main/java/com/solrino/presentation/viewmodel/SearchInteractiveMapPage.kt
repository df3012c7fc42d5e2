package com.solrino.presentation.viewmodel

import com.solrino.domain.model.map.SearchMapPageModel

import kotlinx.coroutines.flow.Flow

private suspend fun InteractiveMapV2ViewModel.searchInteractiveMapPage(s: String): Flow<SearchMapPageModel> {
    // Returns the use case's flow unchanged, with the query passed as given.
    return searchInteractiveMapPageDataUseCase.execute(s)
}
