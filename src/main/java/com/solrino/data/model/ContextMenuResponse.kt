/*
 * Holds a context menu payload with every field nullable and maps it to ContextMenuModel, turning
 * missing strings into empty ones and missing flags into false, so a null isFavorite yields false.
 */
package com.solrino.data.model

import com.solrino.domain.model.component.ContextMenuModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContextMenuResponse(
  @param:Json(name = "sid") val sid: String?,
  @param:Json(name = "shareUrl") val shareUrl: String?,
  @param:Json(name = "isFavorite") val isFavorite: Boolean?,
  @param:Json(name = "canDelete") val canDelete: Boolean?,
) {
  fun toDomain() =
    ContextMenuModel(sid = sid.orEmpty(),
        shareUrl = shareUrl.orEmpty(),
        isFavorite = isFavorite ?: false,
        canDelete = canDelete ?: false)
}
