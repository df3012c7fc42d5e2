/*
 * Holds decoded labels and languages and converts them into a LanguagesModel.
 */
package com.solrino.data.model

import com.solrino.domain.model.languages.LanguagesModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LanguagesResponse(
    @Json(name = "labels")
    val labels: Map<String, Map<String, String>>,
    @Json(name = "languages")
    val languages: List<LanguageResponse>
) {
    /**
     * Labels pass through unchanged, and each language entry is converted in list order.
     */
    fun toDomain() = LanguagesModel(
        labels = labels,
        languages = languages.map { language ->
            language.toDomain()
        }
    )
}
