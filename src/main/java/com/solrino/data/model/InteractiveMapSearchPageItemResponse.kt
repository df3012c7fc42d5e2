/*
 * Holds one search-page map item whose fields are all optional. It maps the item to the domain
 * model, where absent texts become empty strings while a missing marker or action stays null.
 */
package com.solrino.data.model

import com.solrino.domain.model.map.SearchMapPageItemModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InteractiveMapSearchPageItemResponse(
  @Json(name = "title") val title: String?,
  @Json(name = "subtitle") val subtitle: String?,
  @Json(name = "imageUrl") val imageUrl: String?,
  @Json(name = "action") val action: ActionResponse?,
  @Json(name = "marker") val marker: MarkerResponse?
) {
  fun toDomain() = SearchMapPageItemModel(
    title = title.orEmpty(),
    subtitle = subtitle.orEmpty(),
    imageUrl = imageUrl.orEmpty(),
    marker = marker?.toDomain(),
    action = action?.toDomain()
  )
}
