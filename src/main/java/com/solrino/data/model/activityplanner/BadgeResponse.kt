/*
 * Holds a badge's optional text, style and icon strings and turns them into the domain badge.
 */
package com.solrino.data.model.activityplanner

import com.solrino.domain.model.activityplanner.BadgeModel
import com.solrino.domain.model.activityplanner.BadgeStyleModel
import com.solrino.domain.model.component.type.IconTypeModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BadgeResponse(
  @Json(name = "text")
  val text: String?,
  @Json(name = "style")
  val style: String?,
  @Json(name = "icon")
  val icon: String?,
) {
  /**
   * Missing text becomes an empty string, while the style and icon strings are resolved by the
   * find lookups of their domain types.
   */
  fun toDomain(): BadgeModel {
    return BadgeModel(
      text = text.orEmpty(),
      style = BadgeStyleModel.find(style),
      icon = IconTypeModel.find(icon),
    )
  }
}
