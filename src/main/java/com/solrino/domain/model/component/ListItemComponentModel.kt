/*
 * Wraps a list of title-and-icon items with a size type and compares instances by both values.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.component.type.ComponentSizeTypeModel

class ListItemComponentModel(
    val listItems: List<TitleIconListItemModel>,
    val size: ComponentSizeTypeModel
) : ComponentModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListItemComponentModel) return false

        if (listItems != other.listItems) return false
        if (size != other.size) return false

        return true
    }

    override fun hashCode(): Int {
        // Under the List contract an empty listItems list hashes to 1, so such a model hashes to
        // 31 + size.hashCode().
        var result = listItems.hashCode()
        result = 31 * result + size.hashCode()
        return result
    }

    override fun toString(): String {
        return "ListItemComponentModel(listItems=$listItems, size=$size)"
    }
}
