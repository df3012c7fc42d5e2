/*
 * Reads and writes InfoPageSectionResponse, a section whose five fields (four strings and an
 * analytics map) are all optional. fromJson reads each known key through shared adapters and skips
 * the rest. toJson writes the five names back in a fixed order.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class InfoPageSectionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InfoPageSectionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tabTitle", "tabIcon", "title",
      "text", "analytics")

  /**
   * Although it is looked up with "tabTitle", this adapter handles all four string keys.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "tabTitle")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(
          Map::class.java, String::class.java, String::class.java), emptySet(), "analytics")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("InfoPageSectionResponse").append(')') }

  override fun fromJson(reader: JsonReader): InfoPageSectionResponse {
    var tabTitle: String? = null
    var tabIcon: String? = null
    var title: String? = null
    var text: String? = null
    var analytics: Map<String, String>? = null
    reader.beginObject()
    // No key is required: {} produces a section with every field null, and a repeated key keeps
    // its last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> tabTitle = nullableStringAdapter.fromJson(reader)
        1 -> tabIcon = nullableStringAdapter.fromJson(reader)
        2 -> title = nullableStringAdapter.fromJson(reader)
        3 -> text = nullableStringAdapter.fromJson(reader)
        4 -> analytics = nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue must follow skipName so the reader lands on the next name, even when the
          // unknown value is a nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Values are passed by position, so this order must match the parameter order of the
    // InfoPageSectionResponse constructor.
    return InfoPageSectionResponse(
      tabTitle,
      tabIcon,
      title,
      text,
      analytics
    )
  }

  override fun toJson(writer: JsonWriter, value: InfoPageSectionResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tabTitle")
    nullableStringAdapter.toJson(writer, value.tabTitle)
    writer.name("tabIcon")
    nullableStringAdapter.toJson(writer, value.tabIcon)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.name("analytics")
    // A null analytics map is written as null, which the writer may drop depending on its
    // serializeNulls setting.
    nullableMapOfStringStringAdapter.toJson(writer, value.analytics)
    writer.endObject()
  }
}
