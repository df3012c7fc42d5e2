/*
 * Holds a transcript payload read from JSON: optional text and analytics, plus a required list of
 * lines.
 */
package com.solrino.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayerTranscriptResponse(
  @Json(name = "text") val text: String?,
  @Json(name = "lines") val lines: List<PlayerTranscriptItemResponse>,
  @Json(name = "analytics") val analytics: Map<String, String>?
)
