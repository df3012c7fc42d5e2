package com.solrino.data.model

import com.solrino.domain.model.page.GenericPageModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Root response DTO for generic pages
 */
@JsonClass(generateAdapter = true)
data class GenericPageResponse(
    @Json(name = "sid")
    val sid: String?,

    @Json(name = "actionBar")
    val actionBar: ActionBarResponse? = null,

    @Json(name = "openAction")
    val openAction: ActionResponse? = null,

    @Json(name = "blocks")
    val blocks: List<BlockResponse>?,

    @Json(name = "analytics")
    val analytics: Map<String, String>?,

    @Json(name = "dialog")
    val dialog: DialogContentResponse?,

    @Json(name = "nearbyVenueBar")
    val nearbyVenueBar: NearbyVenueBarResponse?,

    @Json(name = "fullScreen")
    val fullScreen: FullScreenResponse? = null,

    @Json(name = "navBar")
    val navBar: NavBarResponse? = null
) {
    /**
     * mapNotNull drops blocks whose own conversion returns null, so the components list can be
     * shorter than blocks.
     */
    fun toDomain(): GenericPageModel {
        return GenericPageModel(
            sid = sid ?: "",
            actionBar = actionBar?.toDomain(),
            openAction = openAction?.toDomain(),
            components = blocks?.mapNotNull { it.toDomain() } ?: emptyList(),
            analytics = analytics ?: emptyMap(),
            dialog = dialog?.toDomain(),
            fullScreenPage = fullScreen?.toDomain()
        )
    }
}
