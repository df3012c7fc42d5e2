/*
 * Holds an image search result from JSON: an optional action and two optional analytics maps. It
 * converts them into the domain model.
 */
package com.solrino.data.model

import com.solrino.domain.model.page.SearchImageResponseModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchImageResponse(
  @Json(name = "action") val action: ActionResponse?,
  @Json(name = "analytics") val analytics: Map<String, String>?,
  @Json(name = "scanHitUnpublishedAnalytics") val scanHitUnpublishedAnalytics: Map<String, String>?
) {
  /**
   * Missing maps become empty maps, so the domain model never receives null analytics. The action
   * stays nullable.
   */
  fun toDomain(): SearchImageResponseModel {
    return SearchImageResponseModel(
      action?.toDomain(),
      analytics ?: emptyMap(),
      scanHitUnpublishedAnalytics ?: emptyMap()
    )
  }
}
