package com.solrino.data.model

import com.solrino.domain.model.component.HostListItemModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HostListItemResponse(
    @Json(name = "imageUrl")
    val imageUrl: String?,

    @Json(name = "name")
    val name: String?,

    @Json(name = "action")
    val action: ActionResponse?,

    @Json(name = "analytics")
    val analytics: Map<String, String>?
) {
    /**
     * A null imageUrl or name becomes "", and null analytics becomes empty. action stays null when
     * absent.
     */
    fun toDomain(): HostListItemModel {
        return HostListItemModel(
            image = imageUrl ?: "",
            name = name ?: "",
            action = action?.toDomain(),
            analytics = analytics ?: emptyMap()
        )
    }
}
