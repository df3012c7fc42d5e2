package com.solrino.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Image container payload: "sid" and the "items" list are both nullable, so an empty JSON object
 * yields two nulls.
 */
@JsonClass(generateAdapter = true)
data class PlayerImageContainerResponse(

    @Json(name = "sid")
    val sid: String?,

    @Json(name = "items")
    val items: List<PlayerImageContainerItemResponse>?,

)
