/*
 * Holds one tour screen's tiles plus three optional analytics maps; tiles is required, and Moshi
 * code generation builds the JSON adapter.
 */
package com.solrino.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BespokeTourTilesScreenResponse(
    @Json(name = "tiles")
    val tiles: List<ListItemResponse>,
    @Json(name = "pageAnalytics")
    val pageAnalytics: Map<String, String>?,
    @Json(name = "nextButtonAnalytics")
    val nextButtonAnalytics: Map<String, String>?,
    @Json(name = "closeButtonAnalytics")
    val closeButtonAnalytics: Map<String, String>?,
)
