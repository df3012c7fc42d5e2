/*
 * Carries one language entry from JSON and maps it to LanguageModel. locale and label are
 * required, and the other fields get defaults.
 */
package com.solrino.data.model

import com.solrino.domain.model.languages.LanguageModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LanguageResponse(
  @Json(name = "locale") val locale: String,
  @Json(name = "label") val label: String,
  @Json(name = "isRTL") val isRTL: Boolean?,
  @Json(name = "imageUrl") val imageUrl: String?,
  @Json(name = "analytics") val analytics: Map<String, String>?,
) {
    /**
     * locale, label and isRTL pass through unchanged, so isRTL can still be null. A null imageUrl
     * becomes an empty string and null analytics becomes an empty map.
     */
    fun toDomain() = LanguageModel(
      locale = locale,
      label = label,
      isRTL = isRTL,
      imageUrl = imageUrl ?: "",
      analytics = analytics ?: emptyMap(),
    )
}
