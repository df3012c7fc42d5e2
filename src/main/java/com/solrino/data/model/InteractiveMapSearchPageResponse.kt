/*
 * Holds the map search page as read from JSON and maps it to SearchMapPageModel, filling in fixed
 * defaults where parts are absent.
 */
package com.solrino.data.model

import com.solrino.domain.model.component.BoundsModel
import com.solrino.domain.model.component.LocationPointModel
import com.solrino.domain.model.map.SearchMapPageModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InteractiveMapSearchPageResponse(
  @Json(name = "bounds") val bounds: BoundsResponse?,
  @Json(name = "items") val items: List<InteractiveMapSearchPageItemResponse>?,
) {

  /**
   * Null bounds become a box with both corners at (0.0, 0.0), and null items become an empty list,
   * so neither field reaches the domain model as null.
   */
  fun toDomain() = SearchMapPageModel(
    bounds = bounds?.let { BoundsResponseKt.toDomain(it) } ?: BoundsModel(
      northEast = LocationPointModel(0.0, 0.0),
      southWest = LocationPointModel(0.0, 0.0),
    ),
    items = items?.map { it.toDomain() }
      ?: emptyList()
  )
}
