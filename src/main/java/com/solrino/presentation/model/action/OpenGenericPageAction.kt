package com.solrino.presentation.model.action

import com.solrino.presentation.ui.analytics.AnalyticEvent

/**
 * When analyticEvent is omitted, id must be passed by name. OpenPersonalizedTourAction.from copies
 * both fields from this type.
 */
class OpenGenericPageAction(
    override val analyticEvent: AnalyticEvent = AnalyticEvent.None,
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
        if (other !is OpenGenericPageAction) return false

        // The event is compared as well as id, so the same page reached with two different events
        // gives unequal actions.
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
        return "OpenGenericPageAction(analyticEvent=$analyticEvent, id=$id)"
    }
}
