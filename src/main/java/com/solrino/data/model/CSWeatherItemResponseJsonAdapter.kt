/*
 * Reads and writes CSWeatherItemResponse as a JSON object with Moshi. It matches the keys
 * weatherId, name, imageName and analytics by their position in an options table and stores each
 * in a local variable. Once the object ends, it builds the response from those variables.
 */
package com.solrino.data.model

import com.squareup.moshi.Types

class CSWeatherItemResponseJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<CSWeatherItemResponse>() {
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("weatherId", "name", "imageName", "analytics")

  /**
   * All three string fields share this adapter, which takes JSON null and returns null.
   */
  private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "weatherId")

  private val nullableMapOfStringStringAdapter: com.squareup.moshi.JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "analytics")

  override fun fromJson(reader: com.squareup.moshi.JsonReader): CSWeatherItemResponse {
    var weatherId: String? = null
    var name: String? = null
    var imageName: String? = null
    var analytics: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Branches 0 to 3 follow the order of options; an unmatched key returns -1 and is skipped
      // name first, then value, and a repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> weatherId = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> imageName = nullableStringAdapter.fromJson(reader)
        3 -> analytics = nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object leaves its field null, so {"name":"x"} gives a response with
    // only name set.
    return CSWeatherItemResponse(
        weatherId = weatherId,
        name = name,
        imageName = imageName,
        analytics = analytics
    )
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: CSWeatherItemResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("weatherId")
    nullableStringAdapter.toJson(writer, value_.weatherId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("imageName")
    nullableStringAdapter.toJson(writer, value_.imageName)
    writer.name("analytics")
    nullableMapOfStringStringAdapter.toJson(writer, value_.analytics)
    writer.endObject()
  }

  /**
   * The capacity of 43 is the length of the text: 21 + 21 + 1.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CSWeatherItemResponse").append(')')
  }
}
