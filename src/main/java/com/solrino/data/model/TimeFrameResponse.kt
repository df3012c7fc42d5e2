/*
 * Carries a tour time frame option read from JSON and converts it to TourTimeframeModel.
 */
package com.solrino.data.model

import com.solrino.domain.model.bespoketour.TourTimeframeModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class TimeFrameResponse(
  @Json(name = "id")
  public val id: String?,
  @Json(name = "label")
  public val label: String?,
  @Json(name = "analytics")
  public val analytics: Map<String, String>?,
) {
  /**
   * Arguments are passed by position, so their order must match TourTimeframeModel's constructor;
   * nulls become empty strings or an empty map.
   */
  public fun toDomain(): TourTimeframeModel = TourTimeframeModel(
    id ?: "",
    label ?: "",
    analytics ?: mapOf()
  )
}
