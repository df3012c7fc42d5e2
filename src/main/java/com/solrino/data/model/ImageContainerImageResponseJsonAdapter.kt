/*
 * Reads and writes ImageContainerImageResponse as a JSON object with four optional keys. fromJson
 * walks the object once, matches each name against options and hands the value to a shared string
 * or string-map adapter. toJson writes the same four names in a fixed order.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ImageContainerImageResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ImageContainerImageResponse>() {
  /**
   * The order of these names sets the indices that fromJson's when branches use, so reordering
   * them without the branches sends values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "altText", "copyrightText",
      "altAnalytics")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(
          Map::class.java, String::class.java, String::class.java), emptySet(), "altAnalytics")

  /**
   * The capacity 49 is the exact length of the result: 21 for the prefix, 27 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ImageContainerImageResponse").append(')') }

  override fun fromJson(reader: JsonReader): ImageContainerImageResponse {
    var url: String? = null
    var altText: String? = null
    var copyrightText: String? = null
    var altAnalytics: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of a known name or -1. A repeated key overwrites the earlier
      // value, and an explicit null is kept as null.
      when (reader.selectName(options)) {
        0 -> url = nullableStringAdapter.fromJson(reader)
        1 -> altText = nullableStringAdapter.fromJson(reader)
        2 -> copyrightText = nullableStringAdapter.fromJson(reader)
        3 -> altAnalytics = nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys absent from the object leave their field null, since no key is required.
    return ImageContainerImageResponse(
      url = url,
      altText = altText,
      copyrightText = copyrightText,
      altAnalytics = altAnalytics
    )
  }

  override fun toJson(writer: JsonWriter, value: ImageContainerImageResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("altText")
    nullableStringAdapter.toJson(writer, value.altText)
    writer.name("copyrightText")
    nullableStringAdapter.toJson(writer, value.copyrightText)
    writer.name("altAnalytics")
    nullableMapOfStringStringAdapter.toJson(writer, value.altAnalytics)
    writer.endObject()
  }
}
