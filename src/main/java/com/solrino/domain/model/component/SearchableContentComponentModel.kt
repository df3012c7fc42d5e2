/*
 * Component whose only content is a list of searchable item entries.
 */
package com.solrino.domain.model.component

data class SearchableContentComponentModel(
    val searchableItems: List<SearchableItemModel>
): ComponentModel()
