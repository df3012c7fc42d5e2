/*
 * Converts BespokeTourEmailScreenResponse to and from JSON with Moshi. fromJson reads the object
 * once and sends each of the three known names to a single shared map adapter. It skips any other
 * name together with its value. toJson writes the three names back in a fixed order through the
 * same adapter.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused", "DEPRECATION")
class BespokeTourEmailScreenResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BespokeTourEmailScreenResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pageAnalytics",
      "nextButtonAnalytics", "closeButtonAnalytics")

  /**
   * One adapter serves all three fields because they share a type; Moshi uses the field name
   * passed last in its error messages.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "pageAnalytics")

  override fun fromJson(reader: JsonReader): BespokeTourEmailScreenResponse? {
    // A key missing from the JSON leaves its field null in the result.
    var pageAnalytics: Map<String, String?>? = null
    var nextButtonAnalytics: Map<String, String?>? = null
    var closeButtonAnalytics: Map<String, String?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> pageAnalytics = nullableMapOfStringStringAdapter.fromJson(reader)
        1 -> nextButtonAnalytics = nullableMapOfStringStringAdapter.fromJson(reader)
        2 -> closeButtonAnalytics = nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BespokeTourEmailScreenResponse(
        pageAnalytics = pageAnalytics,
        nextButtonAnalytics = nextButtonAnalytics,
        closeButtonAnalytics = closeButtonAnalytics
    )
  }

  override fun toJson(writer: JsonWriter, value_: BespokeTourEmailScreenResponse?) {
    // Writing a null response throws; wrap the adapter with nullSafe() to write null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pageAnalytics")
    nullableMapOfStringStringAdapter.toJson(writer, value_.pageAnalytics)
    writer.name("nextButtonAnalytics")
    nullableMapOfStringStringAdapter.toJson(writer, value_.nextButtonAnalytics)
    writer.name("closeButtonAnalytics")
    nullableMapOfStringStringAdapter.toJson(writer, value_.closeButtonAnalytics)
    writer.endObject()
  }

  /**
   * The capacity 52 is the exact length of the returned text: 21 for the prefix, 30 for the class
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("BespokeTourEmailScreenResponse").append(')') }
}
