package com.solrino.data.model.activityplanner

import com.solrino.domain.model.activityplanner.ActivityPlannerWizardThirdScreenModel
import com.solrino.domain.model.activityplanner.ActivityPlannerWizardTileModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityPlannerWizardThirdScreenResponse(
  @Json(name = "tiles")
  val tiles: List<ActivityPlannerWizardTileResponse>,
  @Json(name = "nextAnalytics")
  val nextButtonAnalytics: Map<String, String>?,
  @Json(name = "pageAnalytics")
  val pageAnalytics: Map<String, String>?,
) {
  /**
   * Null analytics maps become empty maps, so the domain model never receives null for them. An
   * empty tiles list gives an empty domain list.
   */
  fun toDomain(): ActivityPlannerWizardThirdScreenModel {
    return ActivityPlannerWizardThirdScreenModel(
      tiles = tiles.map { it.toDomain() },
      nextButtonAnalytics = nextButtonAnalytics.orEmpty(),
      pageAnalytics = pageAnalytics.orEmpty(),
    )
  }
}
