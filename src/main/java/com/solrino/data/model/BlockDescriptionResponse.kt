package com.solrino.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An absent "text" key and an explicit JSON null both give null.
 */
@JsonClass(generateAdapter = true)
data class BlockDescriptionResponse(
    @Json(name = "text") val text: String?
)
