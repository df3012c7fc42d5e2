/*
 * Reads and writes a badge object for Moshi, using one nullable string adapter for all three keys:
 * text, style and icon. No key is required, so fromJson never throws for an absent or null field.
 * An empty object gives a badge with every field null.
 */
package com.solrino.data.model.activityplanner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [BadgeResponse].
 */
class BadgeResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<BadgeResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("text", "style", "icon")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")

  override fun fromJson(reader: JsonReader): BadgeResponse {
    var text: String? = null
    var style: String? = null
    var icon: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A key repeated in the object keeps its last value, and unknown keys are skipped along with
      // their values.
      when (reader.selectName(options)) {
        0 -> text = nullableStringAdapter.fromJson(reader)

        1 -> style = nullableStringAdapter.fromJson(reader)

        2 -> icon = nullableStringAdapter.fromJson(reader)

        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BadgeResponse(
      text = text,
      style = style,
      icon = icon,
    )
  }

  override fun toJson(writer: JsonWriter, response: BadgeResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, response.text)
    writer.name("style")
    nullableStringAdapter.toJson(writer, response.style)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, response.icon)
    writer.endObject()
  }

  /**
   * Capacity 35 equals 21 prefix characters, 13 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(")
    append("BadgeResponse")
    append(')')
  }
}
