/*
 * Describes a full-screen info page as read from JSON, where description, info and image are
 * required and the rest are optional, and maps it to the domain model.
 */
package com.solrino.data.model

import com.solrino.data.mapping.toExpandableTextComponent
import com.solrino.domain.model.page.fullscreen.InfoPageFullScreenModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class InfoPageFullScreenResponse(
    @Json(name = "description")
    val description: BlockContentResponse,
    @Json(name = "title")
    val title: String?,
    @Json(name = "overline")
    val overline: String?,
    @Json(name = "info")
    val infoPage: InfoPageContentResponse,
    @Json(name = "image")
    val image: ImageContainerImageResponse,
    @Json(name = "mapAction")
    val mapAction: ActionResponse?
) {
    fun toDomain(): InfoPageFullScreenModel {
        // Arguments are positional, so their order must match the model's constructor. A null
        // title or overline becomes "", and a null mapAction stays null.
        return InfoPageFullScreenModel(
            title.orEmpty(),
            description.toExpandableTextComponent(),
            overline.orEmpty(),
            infoPage.sections.map { it.toDomain() },
            image.toDomain(),
            mapAction?.toDomain()
        )
    }
}
