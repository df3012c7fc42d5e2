package com.solrino.presentation.model.action

import com.google.android.gms.maps.model.LatLng
import com.solrino.presentation.ui.analytics.AnalyticEvent

/**
 * Matching depends on LatLng's own equals. When analyticEvent is omitted, location must be passed
 * by name.
 */
class OpenMapsAction(
    override val analyticEvent: AnalyticEvent = AnalyticEvent.None,
    val location: LatLng,
) : GlobalAction(analyticEvent) {

    /**
     * Overrides the default 'equals' implementation to check if the two objects are equal.
     *
     * @param other The object to compare with.
     * @return true if the objects are equal, false otherwise.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenMapsAction) return false

        if (analyticEvent != other.analyticEvent) return false
        if (location != other.location) return false

        return true
    }

    /**
     * Returns the hash code value for this object.
     *
     * @return The hash code value for this object.
     */
    override fun hashCode(): Int {
        // Example: the hash is 31 * analyticEvent.hashCode() + location.hashCode(), matching the
        // two fields compared in equals.
        var result = analyticEvent.hashCode()
        result = 31 * result + location.hashCode()
        return result
    }

    override fun toString(): String {
        return "OpenMapsAction(analyticEvent=$analyticEvent, location=$location)"
    }
}
