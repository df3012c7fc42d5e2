/*
 * Holds one map filter entry read from JSON, with a selected flag, a text and an id, and copies
 * those three values unchanged into MapFilterModel.
 */
package com.solrino.data.model

import com.solrino.domain.model.map.MapFilterModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MapFilterResponse(
    @Json(name = "selected") val selected: Boolean,
    @Json(name = "text") val text: String,
    @Json(name = "id") val id: String
) {
    fun toDomain(): MapFilterModel =
        MapFilterModel(
            selected = selected,
            text = text,
            id = id
        )
}
