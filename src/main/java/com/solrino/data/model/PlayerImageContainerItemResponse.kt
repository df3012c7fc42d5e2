package com.solrino.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Nullable holder for one image entry: both URLs and the nested "image" object may be absent or
 * null without failing.
 */
@JsonClass(generateAdapter = true)
data class PlayerImageContainerItemResponse(

    @Json(name = "thumbImageUrl")
    val thumbImageUrl: String?,

    @Json(name = "image")
    val imageContainerResponse: ImageContainerImageResponse?,

    @Json(name = "highResImageUrl")
    val highResImageUrl: String?,

)
