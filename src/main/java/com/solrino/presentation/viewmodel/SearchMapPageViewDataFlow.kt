package com.solrino.presentation.viewmodel

import com.solrino.domain.model.map.SearchMapPageModel
import com.solrino.presentation.model.component.SearchMapPageViewData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

/**
 * Converts each search page model to view data, one emission per model.
 */
private fun Flow<SearchMapPageModel>.toSearchPageViewData(): Flow<SearchMapPageViewData> {
    return transform { emit(SearchMapPageViewData.from(it)) }
}
