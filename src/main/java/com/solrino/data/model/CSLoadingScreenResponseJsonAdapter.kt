/*
 * Reads and writes CSLoadingScreenResponse as a JSON object that holds a single screenAnalytics
 * key, and passes the map value to a Moshi Map<String, String> adapter.
 */
package com.solrino.data.model

import com.squareup.moshi.Types

class CSLoadingScreenResponseJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<CSLoadingScreenResponse>() {
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("screenAnalytics")

  private val nullableMapOfStringStringAdapter: com.squareup.moshi.JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "screenAnalytics")

  override fun fromJson(reader: com.squareup.moshi.JsonReader): CSLoadingScreenResponse {
    var screenAnalytics: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is screenAnalytics; any other key gives -1 and is skipped, first its name and then
      // its value, so extra keys in the input are ignored.
      when (reader.selectName(options)) {
        0 -> screenAnalytics = nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CSLoadingScreenResponse(
        screenAnalytics = screenAnalytics
    )
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: CSLoadingScreenResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The key is always written; whether a null map appears as null or is left out depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("screenAnalytics")
    nullableMapOfStringStringAdapter.toJson(writer, value_.screenAnalytics)
    writer.endObject()
  }

  /**
   * The capacity of 45 matches the text length: 21 + 23 + 1.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("CSLoadingScreenResponse").append(')')
  }
}
