/*
 * Moshi-mapped JSON body whose blocks list may be absent or null.
 */
package com.solrino.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RouteButtonResponse(
    @Json(name = "blocks")
    val blocks: List<BlockResponse>?
)
