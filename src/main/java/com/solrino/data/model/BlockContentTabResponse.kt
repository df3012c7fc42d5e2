/*
 * Holds one tab as read from JSON (a name, an optional icon and a list of blocks) and converts it
 * to the domain tab model.
 */
package com.solrino.data.model

import com.solrino.domain.model.component.TabModel
import com.solrino.domain.model.component.type.IconTypeModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlockContentTabResponse(
    @Json(name = "name") val name: String,
    @Json(name = "icon") val icon: String?,
    @Json(name = "blocks") val blocks: List<BlockResponse>,
) {
    fun toDomain() = TabModel(
        name = name,
        components = blocks.mapNotNull { it.toDomain() },
        icon = IconTypeModel.find(icon)
    )
}
