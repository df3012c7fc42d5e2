package com.solrino.presentation.model.action

import com.solrino.presentation.ui.analytics.AnalyticEvent

/**
 * analyticEvent has no default, unlike in OpenGenericPageAction, so callers must always supply
 * one.
 */
class OpenPersonalizedTourAction(
    override val analyticEvent: AnalyticEvent,
    val id: String,
) : GlobalAction(analyticEvent) {

    /**
     * Overrides the default 'equals' implementation to check if the two objects are equal.
     *
     * @param other The object to compare with.
     * @return true if the objects are equal, false otherwise.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenPersonalizedTourAction) return false

        if (analyticEvent != other.analyticEvent) return false
        if (id != other.id) return false

        return true
    }

    /**
     * Returns the hash code value for this object.
     *
     * @return The hash code value for this object.
     */
    override fun hashCode(): Int {
        var result = analyticEvent.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "OpenPersonalizedTourAction(analyticEvent=$analyticEvent, id=$id)"
    }

    companion object {
        /**
         * Copies the event and id unchanged. The result never equals its source, because equals in
         * each class rejects the other type.
         */
        fun from(openAction: OpenGenericPageAction) = OpenPersonalizedTourAction(
            openAction.analyticEvent,
            openAction.id,
        )
    }
}
