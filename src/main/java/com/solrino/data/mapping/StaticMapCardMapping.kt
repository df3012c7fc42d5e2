package com.solrino.data.mapping

import com.solrino.data.model.BlockContentMarkerResponse
import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.StaticMapCardComponentModel

/**
 * Maps a [BlockContentResponse] item to a [StaticMapCardComponentModel] domain model.
 *
 * Handles the static map card component mapping from API response to domain model.
 * Uses the marker coordinates from the API response, defaulting to (0.0, 0.0) if not provided.
 */
internal fun BlockContentResponse.toStaticMapCardComponent(): StaticMapCardComponentModel {
    val defaultMarker = BlockContentMarkerResponse(
        0.0,
        0.0
    )
    // A missing marker falls back to latitude and longitude 0.0, so the card still gets
    // coordinates when the response gives no location.
    val m = this.marker ?: defaultMarker
    return StaticMapCardComponentModel(
        latitude = m.latitude,
        longitude = m.longitude
    )
}
