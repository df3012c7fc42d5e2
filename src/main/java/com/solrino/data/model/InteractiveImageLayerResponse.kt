/*
 * Holds one parsed layer of an interactive image with its image and pins, and maps it to the
 * domain layer model with an empty title when it is missing.
 */
package com.solrino.data.model

import com.solrino.domain.model.interactiveimage.InteractiveImageLayerModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class InteractiveImageLayerResponse(
    @Json(name = "title") val title: String?,
    @Json(name = "image") val image: ImageContainerImageResponse,
    @Json(name = "pins") val pins: List<InteractiveImagePinResponse>,
) {
  fun toDomain() = InteractiveImageLayerModel(
      title = title.orEmpty(),
      image = image.toDomain(),
      pins = pins.map { it.toDomain() }
  )
}
