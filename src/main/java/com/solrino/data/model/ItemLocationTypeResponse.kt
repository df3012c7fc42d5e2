package com.solrino.data.model

import com.solrino.domain.model.component.LocationItemTypeModel
import com.solrino.domain.model.component.type.IconTypeModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ItemLocationTypeResponse(
  @Json(name = "text") val text: String?,
  @Json(name = "icon") val icon: String?,
) {
  /**
   * Null text becomes an empty string. A null icon is passed to IconTypeModel.find as it is.
   */
  fun toDomain(): LocationItemTypeModel = LocationItemTypeModel(
    text = text ?: "",
    icon = IconTypeModel.find(icon),
  )
}
