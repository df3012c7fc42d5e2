/*
 * Carries a search bar's placeholder and optional action from JSON into the domain SearchBarModel.
 */
package com.solrino.data.model

import com.solrino.domain.model.bar.SearchBarModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchBarResponse(
  @Json(name = "placeHolder") val placeHolder: String?,
  @Json(name = "action") val action: ActionResponse?
) {
  /**
   * A null placeholder becomes an empty string, and a null action stays null.
   */
  fun toDomain(): SearchBarModel {
    return SearchBarModel(
      placeHolder.orEmpty(),
      action?.toDomain()
    )
  }
}
