package com.solrino.data.model

import com.solrino.domain.model.component.CopyrightModel
import com.solrino.domain.model.component.type.IconTypeModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are required; a missing key or a null value makes parsing throw.
 */
@JsonClass(generateAdapter = true)
data class CopyrightResponse(
  @param:Json(name = "title") val title: String,
  @param:Json(name = "icon") val icon: String,
) {
  fun toDomain() =
    CopyrightModel(title = title,
        icon = IconTypeModel.find(icon))
}
