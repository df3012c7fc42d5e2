package com.solrino.presentation.model.action

import com.solrino.presentation.ui.analytics.AnalyticEvent

/**
 * Both parameters have defaults, so OpenCSAsmrWeatherAction() is valid and equals any other
 * instance built without arguments.
 */
class OpenCSAsmrWeatherAction(
    val isPopUpTo: Boolean = false,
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
        if (other !is OpenCSAsmrWeatherAction) return false

        if (isPopUpTo != other.isPopUpTo) return false
        if (analyticEvent != other.analyticEvent) return false

        return true
    }

    /**
     * Returns the hash code value for this object.
     *
     * @return The hash code value for this object.
     */
    override fun hashCode(): Int {
        // Example: with isPopUpTo true and an event hash of h, the result is 31 * 1 + h. With
        // false it is h alone.
        var result = if (isPopUpTo) 1 else 0
        result = 31 * result + analyticEvent.hashCode()
        return result
    }

    override fun toString(): String {
        return "OpenCSAsmrWeatherAction(isPopUpTo=$isPopUpTo, analyticEvent=$analyticEvent)"
    }
}
