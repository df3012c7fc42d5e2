/*
 * A page entry: the JSON key id fills pageId, and topDestination is required.
 */
package com.solrino.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfflineTopPagesEntity(
    @Json(name = "id")
    val pageId: String,
    @Json(name = "topDestination")
    val topDestination: String
)
