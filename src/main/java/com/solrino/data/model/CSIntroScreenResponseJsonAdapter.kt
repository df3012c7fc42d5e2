/*
 * Reads and writes CSIntroScreenResponse as a JSON object with Moshi. fromJson walks the object
 * key by key and matches each key against a fixed options table. It hands each value to one of two
 * shared adapters, one for nullable strings and one for nullable string-to-string maps. toJson
 * writes the same six keys in the same order.
 */
package com.solrino.data.model

import com.squareup.moshi.Types

class CSIntroScreenResponseJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<CSIntroScreenResponse>() {
  /**
   * fromJson's when branches depend on this index order, from 0 for smallTitle to 5 for
   * screenAnalytics, so reordering this list means renumbering those branches.
   */
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("smallTitle", "largeTitle", "description", "buttonText", "buttonAnalytics", "screenAnalytics")

  private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "smallTitle")

  /**
   * Built from a parameterized Map<String, String> type and reused for both analytics fields.
   */
  private val nullableMapOfStringStringAdapter: com.squareup.moshi.JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "buttonAnalytics")

  override fun fromJson(reader: com.squareup.moshi.JsonReader): CSIntroScreenResponse {
    var smallTitle: String? = null
    var largeTitle: String? = null
    var description: String? = null
    var buttonText: String? = null
    var buttonAnalytics: Map<String, String>? = null
    var screenAnalytics: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key not in options and leaves it unconsumed, so the -1 branch
      // skips the name and then its value; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> smallTitle = nullableStringAdapter.fromJson(reader)
        1 -> largeTitle = nullableStringAdapter.fromJson(reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> buttonText = nullableStringAdapter.fromJson(reader)
        4 -> buttonAnalytics = nullableMapOfStringStringAdapter.fromJson(reader)
        5 -> screenAnalytics = nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No key is required, so an empty object {} gives a response with all six fields null.
    return CSIntroScreenResponse(
        smallTitle = smallTitle,
        largeTitle = largeTitle,
        description = description,
        buttonText = buttonText,
        buttonAnalytics = buttonAnalytics,
        screenAnalytics = screenAnalytics
    )
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: CSIntroScreenResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is always written; whether a null field shows up as null or is left out depends on
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("smallTitle")
    nullableStringAdapter.toJson(writer, value_.smallTitle)
    writer.name("largeTitle")
    nullableStringAdapter.toJson(writer, value_.largeTitle)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("buttonText")
    nullableStringAdapter.toJson(writer, value_.buttonText)
    writer.name("buttonAnalytics")
    nullableMapOfStringStringAdapter.toJson(writer, value_.buttonAnalytics)
    writer.name("screenAnalytics")
    nullableMapOfStringStringAdapter.toJson(writer, value_.screenAnalytics)
    writer.endObject()
  }

  /**
   * The capacity of 43 equals the length of the built text: 21 + 21 + 1.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CSIntroScreenResponse").append(')')
  }
}
