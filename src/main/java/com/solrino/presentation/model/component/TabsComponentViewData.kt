/*
 * Wraps a list of tabs, converting each domain tab through TabComponentViewData.from, which also
 * converts that tab's nested components.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.TabsComponentModel

data class TabsComponentViewData(
    val tabs: List<TabComponentViewData>
) : ComponentViewData() {

    companion object {
        fun from(model: TabsComponentModel) = TabsComponentViewData(
            tabs = model.tabs.map {
                TabComponentViewData.from(it)
            }
        )
    }
}
