/*
 * Holds the decoded payload for the bespoke tour language screen: a required list of languages
 * plus three optional string-to-string analytics maps.
 */
package com.solrino.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BespokeTourLanguageScreenResponse(
    @Json(name = "languages") val languages: List<LanguageResponse>,
    @Json(name = "pageAnalytics") val pageAnalytics: Map<String, String>?,
    @Json(name = "nextButtonAnalytics") val nextButtonAnalytics: Map<String, String>?,
    @Json(name = "closeButtonAnalytics") val closeButtonAnalytics: Map<String, String>?
)
