/*
 * Converts a map marker read from JSON to the domain model, and drops the whole marker by
 * returning null when its item is absent.
 */
package com.solrino.data.model

import com.solrino.domain.model.component.MarkerModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarkerResponse(
    @Json(name = "label") val label: String?,
    @Json(name = "imageUrl") val imageUrl: String?,
    @Json(name = "position") val position: LocationPointResponse?,
    @Json(name = "bounds") val bounds: BoundsResponse?,
    @Json(name = "item") val item: MarkerItemResponse?,
    @Json(name = "analytics") val analytics: Map<String, String>?,
) {

    fun toDomain(): MarkerModel? {
        // The item check comes first, so a marker without an item yields null even when its
        // position and label are present. A missing position stays null and does not fail.
        val domain = item?.toDomain() ?: return null
        val domainPosition = position?.toDomain()
        return MarkerModel(
            imageUrl = imageUrl ?: "",
            label = label ?: "",
            position = domainPosition,
            bounds = BoundsResponseKt.toDomain(bounds),
            item = domain,
            analytics = analytics ?: mapOf(),
        )
    }
}
