/*
 * Describes one marker on an interactive map: its image URL, label, optional position, bounds, the
 * MarkerItemModel it carries and analytics strings. equals and hashCode cover all six properties,
 * and the nested item is compared through MarkerItemModel.equals, so the marker lists in the map
 * component models compare element by element.
 */
package com.solrino.domain.model.component

class MarkerModel(
    val imageUrl: String,
    val label: String,
    val position: LocationPointModel?,
    val bounds: BoundsModel,
    val item: MarkerItemModel,
    val analytics: Map<String, String>
) {
    override fun hashCode(): Int {
        var result = imageUrl.hashCode()
        result = 31 * result + label.hashCode()
        // A marker with no position adds 0 at this step.
        result = 31 * result + (position?.hashCode() ?: 0)
        result = 31 * result + bounds.hashCode()
        result = 31 * result + item.hashCode()
        result = 31 * result + analytics.hashCode()
        return result
    }

    override fun toString(): String {
        return "MarkerModel(imageUrl=$imageUrl, label=$label, position=$position, bounds=$bounds, item=$item, analytics=$analytics)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarkerModel) return false

        if (imageUrl != other.imageUrl) return false
        if (label != other.label) return false
        if (position != other.position) return false
        if (bounds != other.bounds) return false
        if (item != other.item) return false
        if (analytics != other.analytics) return false

        return true
    }
}
