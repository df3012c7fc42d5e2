package com.solrino.presentation.viewmodel

import com.solrino.domain.model.page.GenericPageModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector lambda for [InteractiveMapV2ViewModelFavoriteFlow]: forwards the
 * page's current favorite status to the downstream collector.
 */
internal class InteractiveMapV2ViewModelFavoriteFlowCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<GenericPageModel> {
    override suspend fun emit(value: GenericPageModel) {
        // A page with no actionBar, or no favorite value, is reported as not favorite.
        val isFavorite = value.actionBar?.favorite ?: false
        collector.emit(isFavorite)
    }
}
