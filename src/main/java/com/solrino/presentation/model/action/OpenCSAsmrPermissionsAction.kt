package com.solrino.presentation.model.action

import com.solrino.presentation.ui.analytics.AnalyticEvent

/**
 * analyticEvent has no default, so every caller must supply one. It is the only field, and it
 * alone decides equality and the hash.
 */
class OpenCSAsmrPermissionsAction(override val analyticEvent: AnalyticEvent) : GlobalAction() {

    /**
     * Overrides the default 'equals' implementation to check if the two objects are equal.
     *
     * @param other The object to compare with.
     * @return true if the objects are equal, false otherwise.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenCSAsmrPermissionsAction) return false

        if (analyticEvent != other.analyticEvent) return false

        return true
    }

    /**
     * Returns the hash code value for this object.
     *
     * @return The hash code value for this object.
     */
    override fun hashCode(): Int {
        // Delegating to the event's hash keeps this consistent with equals, which compares the
        // same field.
        return analyticEvent.hashCode()
    }

    override fun toString(): String {
        return "OpenCSAsmrPermissionsAction(analyticEvent=$analyticEvent)"
    }
}
