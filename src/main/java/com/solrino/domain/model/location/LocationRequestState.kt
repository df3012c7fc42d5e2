package com.solrino.domain.model.location

/**
 * Represents the state of the location request
 */
sealed class LocationRequestState {
    /**
     * The user has denied permission to determine the location
     */
    object Denied: LocationRequestState()

    /**
     * The location has been determined
     *
     * @param latitude the current latitude of the device
     * @param longitude the current longitude of the device
     */
    data class Available(val latitude: String, val longitude: String): LocationRequestState()

    /**
     * The location request is still inflight, waiting for result
     */
    object Requesting: LocationRequestState()
}
