package com.solrino.presentation.model.action

import com.solrino.presentation.model.type.DataTypeViewData

/**
 * Equality and the hash delegate to DataTypeViewData, so whether two explore actions match depends
 * entirely on that type's equals and hashCode.
 */
class OpenExploreAction(val dateTypeViewData: DataTypeViewData) : GlobalAction() {

    /**
     * Overrides the default 'equals' implementation to check if the two objects are equal.
     *
     * @param other The object to compare with.
     * @return true if the objects are equal, false otherwise.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenExploreAction) return false

        if (dateTypeViewData != other.dateTypeViewData) return false

        return true
    }

    /**
     * Returns the hash code value for this object.
     *
     * @return The hash code value for this object.
     */
    override fun hashCode(): Int {
        return dateTypeViewData.hashCode()
    }

    override fun toString(): String {
        return "OpenExploreAction(dateTypeViewData=$dateTypeViewData)"
    }
}
