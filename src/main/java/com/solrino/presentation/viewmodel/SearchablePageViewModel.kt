package com.solrino.presentation.viewmodel

import com.solrino.presentation.model.component.ComponentViewData
import com.solrino.presentation.model.component.PaginatedGridComponentViewData
import com.solrino.presentation.model.component.TabComponentViewData
import com.solrino.presentation.model.component.TabsComponentViewData

/**
 * Rebuilds the list in the same order, applying transform to every paginated grid whose id equals
 * gridId, including grids nested at any depth inside tabs. Other components are returned
 * unchanged.
 */
fun List<ComponentViewData>.findAndUpdate(
    gridId: String,
    transform: (PaginatedGridComponentViewData) -> PaginatedGridComponentViewData
): List<ComponentViewData> {
    return map {
        when (it) {
            is TabsComponentViewData ->
                it.copy(tabs = it.tabs.map { tab: TabComponentViewData ->
                    tab.copy(components = tab.components.findAndUpdate(gridId, transform))
                })
            is PaginatedGridComponentViewData ->
                if (it.id == gridId) transform(it) else it
            else ->
                it
        }
    }
}
