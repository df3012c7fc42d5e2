/*
 * Holds a translated text payload as read from JSON and maps it to the domain
 * TextTranslationModel.
 */
package com.solrino.data.model

import com.solrino.domain.model.component.TextTranslationModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class TextTranslationResponse(
  @Json(name = "id")
  public val id: String?,
  @Json(name = "text")
  public val text: String?,
  @Json(name = "analytics")
  public val analytics: Map<String, String>?,
  @Json(name = "textToSpeech")
  public val textToSpeech: TextToSpeechResponse?,
) {
  /**
   * A missing id or text becomes an empty string, a missing analytics map becomes an empty map,
   * and textToSpeech stays null when absent.
   */
  public fun toDomain(): TextTranslationModel = TextTranslationModel(
    id = id ?: "",
    text = text ?: "",
    textToSpeech = textToSpeech?.toDomain(),
    analytics = analytics ?: mapOf()
  )
}
