/*
 * Component holding a list of tabs. Because it is itself a ComponentModel, a tab's components can
 * contain further tabs.
 */
package com.solrino.domain.model.component

data class TabsComponentModel(
    val tabs: List<TabModel>
) : ComponentModel()
