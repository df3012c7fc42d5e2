package com.solrino.data.model

import com.solrino.domain.model.player.MediaPlayerLanguageModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaPlayerLanguageResponse(
    @Json(name = "selectedLanguage") val selectedLanguage: LanguageResponse,
    @Json(name = "availableLanguages") val availableLanguages: List<LanguageResponse>,
    @Json(name = "analytics") val analytics: Map<String, String>?
) {
    /**
     * The list order of availableLanguages is kept. An empty list maps to an empty list.
     */
    fun toDomain(): MediaPlayerLanguageModel {
        return MediaPlayerLanguageModel(
            selectedLanguage = selectedLanguage.toDomain(),
            availableLanguages = availableLanguages.map { it.toDomain() },
            analytics = analytics ?: emptyMap()
        )
    }
}
