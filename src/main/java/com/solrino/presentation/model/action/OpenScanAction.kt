package com.solrino.presentation.model.action

import com.solrino.presentation.ui.analytics.AnalyticEvent

/**
 * analyticEvent defaults to None and is the only field, so every OpenScanAction() built without
 * arguments equals every other one.
 */
class OpenScanAction(
    override val analyticEvent: AnalyticEvent = AnalyticEvent.None,
) : GlobalAction() {

    /**
     * Overrides the default 'equals' implementation to check if the two objects are equal.
     *
     * @param other The object to compare with.
     * @return true if the objects are equal, false otherwise.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenScanAction) return false

        if (analyticEvent != other.analyticEvent) return false

        return true
    }

    /**
     * Returns the hash code value for this object.
     *
     * @return The hash code value for this object.
     */
    override fun hashCode(): Int {
        // Same hash as the event, consistent with equals.
        return analyticEvent.hashCode()
    }

    override fun toString(): String {
        return "OpenScanAction(analyticEvent=$analyticEvent)"
    }
}
