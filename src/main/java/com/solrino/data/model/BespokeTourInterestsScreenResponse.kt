/*
 * Holds the interests screen payload: a required list of interest groups plus three optional
 * analytics maps, read and written through its JSON adapter.
 */
package com.solrino.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BespokeTourInterestsScreenResponse(
    @Json(name = "interests") val interests: List<BespokeTourInterestResponse>,
    @Json(name = "pageAnalytics") val pageAnalytics: Map<String, String>?,
    @Json(name = "nextButtonAnalytics") val nextButtonAnalytics: Map<String, String>?,
    @Json(name = "closeButtonAnalytics") val closeButtonAnalytics: Map<String, String>?,
)
