/*
 * Pairs a text with an optional icon and gives the pair value equality over both properties.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.component.type.IconTypeModel

class LocationItemTypeModel(val text: String, val icon: IconTypeModel?) {
    override fun hashCode(): Int {
        var result = text.hashCode()
        // A null icon contributes 0, so an instance without an icon hashes to 31 times
        // text.hashCode().
        result = 31 * result + (icon?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LocationItemTypeModel(text=$text, icon=$icon)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationItemTypeModel) return false

        if (text != other.text) return false
        if (icon != other.icon) return false

        return true
    }
}
