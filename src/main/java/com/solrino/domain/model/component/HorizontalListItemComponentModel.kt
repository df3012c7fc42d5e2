/*
 * Component that wraps a single list of title-icon list items.
 */
package com.solrino.domain.model.component

data class HorizontalListItemComponentModel(
    val listItems: List<TitleIconListItemModel>
) : ComponentModel()
