/*
 * Turns a block's values into searchable items, skipping values that convert to null; missing
 * values give none.
 */
package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.SearchableContentComponentModel

fun BlockContentResponse.toSearchableContentComponent(): SearchableContentComponentModel {
    return SearchableContentComponentModel(
        searchableItems = values?.mapNotNull { it.toDomain() }.orEmpty()
    )
}
