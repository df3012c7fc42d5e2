/*
 * Runs each tab's components through the list-level offline mapping with the same content and
 * flag; tabs keep their count and order.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.domain.model.component.TabsComponentModel

fun TabsComponentModel.offline(
    mappingContent: TakeoverContentResponse,
    keepOriginal: Boolean,
): TabsComponentModel {
    val offlineTabs = tabs.map { tab ->
        tab.copy(components = tab.components.offline(mappingContent, keepOriginal))
    }

    return copy(tabs = offlineTabs)
}
