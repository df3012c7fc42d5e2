package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.TabsComponentModel

/**
 * Maps a [BlockContentResponse] item to a [TabsComponentModel] domain model.
 *
 * Handles the tabbed content mapping from API response to domain model.
 */
internal fun BlockContentResponse.toTabsComponent(): TabsComponentModel =
    TabsComponentModel(
        tabs = this.tabs.orEmpty().map { it.toDomain() }
    )
