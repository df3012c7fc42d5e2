/*
 * Reads and writes CSWeatherScreenResponse as a JSON object for Moshi. The constructor fetches one
 * delegate adapter per field type from the given Moshi. fromJson walks the object's keys in any
 * order, matches each against the options table and passes its value to the right delegate. toJson
 * writes the same four keys in a fixed order. No key is required, and unknown keys are skipped.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CSWeatherScreenResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CSWeatherScreenResponse>() {
  /**
   * The order here fixes the indexes that the when branches in fromJson expect: title is 0,
   * subtitle 1, weathers 2 and screenAnalytics 3.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("title", "subtitle", "weathers", "screenAnalytics")

  /**
   * One nullable String adapter serves both title and subtitle; the last argument only names the
   * field for the lookup.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableListOfCSWeatherItemResponseAdapter:
      JsonAdapter<List<CSWeatherItemResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java, CSWeatherItemResponse::class.java), emptySet(), "weathers")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "screenAnalytics")

  /**
   * The capacity 45 is the exact output length: 21 for the prefix, 23 for the type name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("CSWeatherScreenResponse").append(')') }

  override fun fromJson(reader: JsonReader): CSWeatherScreenResponse {
    var title: String? = null
    var subtitle: String? = null
    var weathers: List<CSWeatherItemResponse>? = null
    var screenAnalytics: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> subtitle = nullableStringAdapter.fromJson(reader)
        2 -> weathers = nullableListOfCSWeatherItemResponseAdapter.fromJson(reader)
        3 -> screenAnalytics = nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName returns -1 without consuming the name, so both the name and its value must
          // be skipped to keep the reader aligned.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the JSON leaves its local null, and a repeated key keeps the last value
    // read.
    return CSWeatherScreenResponse(
        title = title,
        subtitle = subtitle,
        weathers = weathers,
        screenAnalytics = screenAnalytics
    )
  }

  override fun toJson(writer: JsonWriter, response: CSWeatherScreenResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, response.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, response.subtitle)
    writer.name("weathers")
    nullableListOfCSWeatherItemResponseAdapter.toJson(writer, response.weathers)
    writer.name("screenAnalytics")
    nullableMapOfStringStringAdapter.toJson(writer, response.screenAnalytics)
    writer.endObject()
  }
}
