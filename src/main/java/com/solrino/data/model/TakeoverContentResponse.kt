/*
 * Holds takeover content. The JSON key firstPage becomes initialPage, the only required field.
 * Every list and unhideId may be null or absent.
 */
package com.solrino.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TakeoverContentResponse(
    @Json(name = "firstPage") val initialPage: String,
    @Json(name = "pages") val pages: List<TakeoverPageContentResponse>?,
    @Json(name = "mediaPlayer") val mediaPlayer: List<TakeoverMediaPlayerContentResponse>?,
    @Json(name = "images") val images: List<TakeoverImageContentResponse>?,
    @Json(name = "media") val media: List<TakeoverMediaContentResponse>?,
    @Json(name = "locales") val locales: List<LanguageResponse>?,
    @Json(name = "unhideId") val unhideId: String?,
)
