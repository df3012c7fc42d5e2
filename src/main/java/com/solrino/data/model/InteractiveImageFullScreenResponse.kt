/*
 * Holds the parsed full-screen interactive image payload and maps it to the domain page model,
 * turning a missing title into an empty string and converting each layer in order.
 */
package com.solrino.data.model

import com.solrino.domain.model.interactiveimage.InteractiveImageFullScreenPageModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class InteractiveImageFullScreenResponse(
  @Json(name = "title") val title: String?,
  @Json(name = "layers") val layers: List<InteractiveImageLayerResponse>,
) {
  fun toDomain() = InteractiveImageFullScreenPageModel(
    title = title.orEmpty(),
    layers = layers.map { it.toDomain() },
  )
}
