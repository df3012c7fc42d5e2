package com.solrino.presentation.viewmodel

import com.solrino.domain.model.offline.OfflineBottomBarItemModel
import com.solrino.presentation.model.offline.OfflineBottomBarItemViewData
import kotlinx.coroutines.flow.FlowCollector

class OfflineBottomBarItemsCollector(
    private val collector: FlowCollector<List<OfflineBottomBarItemViewData>>,
) : FlowCollector<List<OfflineBottomBarItemModel>> {
    override suspend fun emit(value: List<OfflineBottomBarItemModel>) {
        // Maps the whole list on each emission; an empty list is still forwarded, as empty.
        return collector.emit(value.map(OfflineBottomBarItemViewData::from))
    }
}
