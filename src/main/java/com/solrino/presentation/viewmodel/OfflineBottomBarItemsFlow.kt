package com.solrino.presentation.viewmodel

import com.solrino.domain.model.offline.OfflineBottomBarItemModel
import com.solrino.presentation.model.offline.OfflineBottomBarItemViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OfflineBottomBarItemsFlow(
    private val upstream: Flow<List<OfflineBottomBarItemModel>>,
) : Flow<List<OfflineBottomBarItemViewData>> {
    /**
     * Each collect subscribes to upstream anew; every list is mapped to view data in order.
     */
    override suspend fun collect(collector: FlowCollector<List<OfflineBottomBarItemViewData>>) {
        upstream.collect(OfflineBottomBarItemsCollector(collector))
    }
}
