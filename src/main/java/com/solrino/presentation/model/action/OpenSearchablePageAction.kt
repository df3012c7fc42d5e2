package com.solrino.presentation.model.action

import com.solrino.presentation.ui.analytics.AnalyticEvent

/**
 * analyticEvent has no default, so every caller must choose an event. The event and id together
 * decide equality.
 */
class OpenSearchablePageAction(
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
        if (other !is OpenSearchablePageAction) return false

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
        // Example: the hash is 31 * analyticEvent.hashCode() + id.hashCode(), so the same id under
        // another event usually hashes differently.
        var result = analyticEvent.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "OpenSearchablePageAction(analyticEvent=$analyticEvent, id=$id)"
    }
}
