/*
 * Holds a user's bespoke tour answers as read from JSON and maps them to the domain model.
 */
package com.solrino.data.model

import com.solrino.domain.model.bespoketour.BespokeTourAnswersModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BespokeTourAnswersResponse(
  @Json(name = "experience")
  val experience: String?,
  @Json(name = "selectedLocale")
  val locale: String? = null,
  @Json(name = "selectedTiles")
  val tiles: String? = null,
  @Json(name = "selectedInterests")
  val interests: String? = null,
  @Json(name = "selectedTimeframe")
  val timeFrame: String? = null,
  @Json(name = "email")
  val email: String? = null,
) {
  /**
   * Only experience is forced non-null, through orEmpty, so a missing experience becomes an empty
   * experienceId. The other fields pass through unchanged, null included.
   */
  fun toDomain(): BespokeTourAnswersModel {
    return BespokeTourAnswersModel(
      experienceId = this.experience.orEmpty(),
      locale = this.locale,
      tiles = this.tiles,
      interests = this.interests,
      timeFrame = this.timeFrame,
      email = this.email,
    )
  }
}
