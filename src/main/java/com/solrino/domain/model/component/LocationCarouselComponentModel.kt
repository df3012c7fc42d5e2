/*
 * Describes a carousel of location items under a header, with a size type. toString and hashCode
 * are written out explicitly over the three constructor properties.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.component.type.ComponentSizeTypeModel

data class LocationCarouselComponentModel(
    val header: String,
    val items: List<LocationItemModel>,
    val size: ComponentSizeTypeModel
) : ComponentModel() {
    override fun toString(): String {
        return "LocationCarouselComponentModel(header=$header, items=$items, size=$size)"
    }

    override fun hashCode(): Int {
        // Mixing in the same three properties means equal header, items and size always produce
        // the same hash.
        var result = header.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + size.hashCode()
        return result
    }
}
