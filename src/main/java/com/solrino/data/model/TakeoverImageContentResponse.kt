/*
 * Holds a takeover image entry whose reference, location and size are all non-null and required in
 * JSON.
 */
package com.solrino.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TakeoverImageContentResponse(
  @Json(name = "reference")
  val reference: String,

  @Json(name = "location")
  val location: String,

  @Json(name = "size")
  val size: Long
)
