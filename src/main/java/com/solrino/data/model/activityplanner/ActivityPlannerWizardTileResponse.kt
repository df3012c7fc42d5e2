/*
 * Holds one wizard tile, with a required id plus optional title, image and analytics, and converts
 * it to the domain tile.
 */
package com.solrino.data.model.activityplanner

import com.solrino.data.model.ImageContainerImageResponse
import com.solrino.domain.model.activityplanner.ActivityPlannerWizardTileModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityPlannerWizardTileResponse(
  @Json(name = "id")
  val id: String,
  @Json(name = "title")
  val title: String?,
  @Json(name = "image")
  val image: ImageContainerImageResponse?,
  @Json(name = "analytics")
  val analytics: Map<String, String>?,
) {
  /**
   * A null title becomes an empty string and null analytics an empty map, while a null image stays
   * null.
   */
  fun toDomain(): ActivityPlannerWizardTileModel =
    ActivityPlannerWizardTileModel(
      id = id,
      title = title.orEmpty(),
      image = image?.toDomain(),
      analytics = analytics.orEmpty(),
    )
}
