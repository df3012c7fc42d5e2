/*
 * Holds one parsed pin, with its image, whole-number x and y, the action it triggers and optional
 * string analytics. It maps to the domain pin model, and a missing analytics map becomes an empty
 * one.
 */
package com.solrino.data.model

import com.solrino.domain.model.interactiveimage.InteractiveImagePinModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class InteractiveImagePinResponse(
    @Json(name = "image") val image: ImageContainerImageResponse,
    @Json(name = "x") val x: Long,
    @Json(name = "y") val y: Long,
    @Json(name = "action") val action: ActionResponse,
    @Json(name = "analytics") val analytics: Map<String, String>?,
) {
  fun toDomain() = InteractiveImagePinModel(
      image = image.toDomain(),
      x = x,
      y = y,
      analytics = analytics.orEmpty(),
      action = action.toDomain()
  )
}
