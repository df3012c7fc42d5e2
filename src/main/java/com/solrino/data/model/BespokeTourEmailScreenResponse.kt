/*
 * Holds three optional analytics maps for the bespoke tour email screen: one for the page, one for
 * the next button and one for the close button.
 */
package com.solrino.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BespokeTourEmailScreenResponse(
  @Json(name = "pageAnalytics")
  val pageAnalytics: Map<String, String?>?,
  @Json(name = "nextButtonAnalytics")
  val nextButtonAnalytics: Map<String, String?>?,
  @Json(name = "closeButtonAnalytics")
  val closeButtonAnalytics: Map<String, String?>?,
)
