/*
 * Holds a tour timeframe screen: a required list of time frames and three optional
 * string-to-string analytics maps, each under a same-named JSON key.
 */
package com.solrino.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BespokeTourTimeframeScreenResponse(
    @Json(name = "timeFrames")
    val timeFrames: List<TimeFrameResponse>,
    @Json(name = "pageAnalytics")
    val pageAnalytics: Map<String, String>?,
    @Json(name = "nextButtonAnalytics")
    val nextButtonAnalytics: Map<String, String>?,
    @Json(name = "closeButtonAnalytics")
    val closeButtonAnalytics: Map<String, String>?,
)
