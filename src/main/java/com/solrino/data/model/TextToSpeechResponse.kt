/*
 * Maps a text-to-speech JSON payload through Moshi and converts it into TextToSpeechModel, with
 * only id required in the JSON.
 */
package com.solrino.data.model

import com.solrino.domain.model.component.TextToSpeechModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TextToSpeechResponse(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String?,
    @Json(name = "subtitle") val subtitle: String?,
    @Json(name = "audioUrl") val audioUrl: String?,
    @Json(name = "analytics") val analytics: Map<String, String>?
) {

    /**
     * Converts to [TextToSpeechModel].
     */
    fun toDomain(): TextToSpeechModel {
        // Nulls become empty defaults, so a payload carrying only an id yields empty title,
        // subtitle and audioUrl strings and an empty analytics map.
        return TextToSpeechModel(
            id = id,
            title = title ?: "",
            subtitle = subtitle ?: "",
            audioUrl = audioUrl ?: "",
            analytics = analytics ?: mapOf()
        )
    }
}
