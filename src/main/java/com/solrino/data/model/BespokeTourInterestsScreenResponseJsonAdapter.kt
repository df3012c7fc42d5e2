/*
 * Reads and writes BespokeTourInterestsScreenResponse JSON using Moshi streaming. fromJson scans
 * the object once. It sends interests to a list adapter whose elements go through the adapter
 * Moshi resolves for BespokeTourInterestResponse, and it sends the three analytics maps to one
 * shared nullable map adapter. The object is built only after endObject, once interests is known
 * to be present. toJson writes all four names in a fixed order.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BespokeTourInterestsScreenResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BespokeTourInterestsScreenResponse>() {
  /**
   * Indexes 0 to 3 here match the when branches in fromJson; only index 0, interests, is required.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("interests", "pageAnalytics", "nextButtonAnalytics",
      "closeButtonAnalytics")

  private val listOfBespokeTourInterestResponseAdapter:
      JsonAdapter<List<BespokeTourInterestResponse>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      BespokeTourInterestResponse::class.java), emptySet(), "interests")

  /**
   * Shared by pageAnalytics, nextButtonAnalytics and closeButtonAnalytics; the pageAnalytics label
   * is only the field name handed to Moshi.
   */
  private val nullableMapOfStringStringAdapter:
      JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      String::class.java), emptySet(), "pageAnalytics")

  /**
   * The capacity of 56 is 21 prefix characters, 34 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("BespokeTourInterestsScreenResponse")
      append(')') }

  override fun fromJson(reader: JsonReader): BespokeTourInterestsScreenResponse {
    var interests: List<BespokeTourInterestResponse>? = null
    var pageAnalytics: Map<String, String>? = null
    var nextButtonAnalytics: Map<String, String>? = null
    var closeButtonAnalytics: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A literal null for interests fails immediately, while an empty array is kept as an empty
        // list.
        0 -> interests =
            listOfBespokeTourInterestResponseAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("interests", "interests", reader)
        1 -> pageAnalytics = nullableMapOfStringStringAdapter.fromJson(reader)
        2 -> nextButtonAnalytics = nullableMapOfStringStringAdapter.fromJson(reader)
        3 -> closeButtonAnalytics = nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body with no interests key arrives here with a null value and throws through
    // Util.missingProperty, which uses the reader's current position.
    return BespokeTourInterestsScreenResponse(
        interests = interests ?: throw Util.missingProperty("interests", "interests", reader),
        pageAnalytics = pageAnalytics,
        nextButtonAnalytics = nextButtonAnalytics,
        closeButtonAnalytics = closeButtonAnalytics,
    )
  }

  override fun toJson(writer: JsonWriter, value_: BespokeTourInterestsScreenResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("interests")
    listOfBespokeTourInterestResponseAdapter.toJson(writer, value_.interests)
    writer.name("pageAnalytics")
    nullableMapOfStringStringAdapter.toJson(writer, value_.pageAnalytics)
    writer.name("nextButtonAnalytics")
    nullableMapOfStringStringAdapter.toJson(writer, value_.nextButtonAnalytics)
    writer.name("closeButtonAnalytics")
    nullableMapOfStringStringAdapter.toJson(writer, value_.closeButtonAnalytics)
    writer.endObject()
  }
}
