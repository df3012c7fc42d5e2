package com.solrino.presentation.model.action

import com.solrino.presentation.ui.analytics.AnalyticEvent

/**
 * analyticEvent comes first and has a default, so a call that omits it must pass url by name.
 */
class OpenExternalUrlAction(
    override val analyticEvent: AnalyticEvent = AnalyticEvent.None,
    val url: String,
) : GlobalAction(analyticEvent) {

    /**
     * Overrides the default 'equals' implementation to check if the two objects are equal.
     *
     * @param other The object to compare with.
     * @return true if the objects are equal, false otherwise.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenExternalUrlAction) return false

        if (analyticEvent != other.analyticEvent) return false
        if (url != other.url) return false

        return true
    }

    /**
     * Returns the hash code value for this object.
     *
     * @return The hash code value for this object.
     */
    override fun hashCode(): Int {
        // Example: the hash is 31 * analyticEvent.hashCode() + url.hashCode(), so the same URL
        // under different events usually hashes differently.
        var result = analyticEvent.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "OpenExternalUrlAction(analyticEvent=$analyticEvent, url=$url)"
    }
}
