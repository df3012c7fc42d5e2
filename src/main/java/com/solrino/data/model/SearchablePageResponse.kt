/*
 * Holds a page of blocks and optional analytics from JSON and maps them to SearchablePageModel.
 */
package com.solrino.data.model

import com.solrino.domain.model.page.SearchablePageModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchablePageResponse(
  @Json(name = "blocks") val blocks: List<BlockResponse>,
  @Json(name = "analytics") val analytics: Map<String, String>?
) {
  fun toDomain(): SearchablePageModel {
    return SearchablePageModel(
      blocks.mapNotNull { it.toDomain() }.toList(),
      analytics.orEmpty()
    )
  }
}
