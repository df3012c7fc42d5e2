/*
 * Carries one map marker's item as read from JSON and converts it to the domain model. Missing
 * strings and analytics become empty values, while button, action and favorite pass through as
 * nullable.
 */
package com.solrino.data.model

import com.solrino.domain.model.component.MarkerItemModel
import com.solrino.domain.model.component.type.OpenStateTypeModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarkerItemResponse(
    @Json(name = "title") val title: String?,
    @Json(name = "subtitle") val subtitle: String?,
    @Json(name = "imageUrl") val imageUrl: String?,
    @Json(name = "openState") val openState: String?,
    @Json(name = "favorite") val isFavorite: Boolean?,
    @Json(name = "sid") val sid: String?,
    @Json(name = "button") val button: ButtonResponse?,
    @Json(name = "action") val action: ActionResponse?,
    @Json(name = "analytics") val analytics: Map<String, String>?,
) {

    /**
     * isFavorite stays null when the favorite key is absent, unlike the text fields. For example,
     * a missing title and subtitle both become an empty string.
     */
    fun toDomain(): MarkerItemModel {
        return MarkerItemModel(
            title = title ?: "",
            subtitle = subtitle ?: "",
            sid = sid?: "",
            imageUrl = imageUrl ?: "",
            button = button?.toDomain(),
            openState = OpenStateTypeModel.find(openState),
            action = action?.toDomain(),
            analytics = analytics ?: mapOf(),
            isFavorite = isFavorite,
        )
    }
}
