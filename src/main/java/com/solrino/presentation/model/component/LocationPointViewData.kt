/*
 * Carries a map coordinate pair from the domain model into the presentation layer and converts it
 * to a Google Maps `LatLng` for drawing on the map.
 */
package com.solrino.presentation.model.component

import com.google.android.gms.maps.model.LatLng
import com.solrino.domain.model.component.LocationPointModel

data class LocationPointViewData(
    val latitude: Double,
    val longitude: Double
) {
    companion object {
        fun from(model: LocationPointModel): LocationPointViewData {
            return LocationPointViewData(
                latitude = model.latitude,
                longitude = model.longitude
            )
        }
    }
    /**
     * Builds a new `LatLng` on each call, with latitude first.
     */
    fun toLatLong(): LatLng = LatLng(latitude, longitude)
}
