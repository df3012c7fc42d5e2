/*
 * Converts between JSON objects and BespokeTourInterestItemResponse using Moshi streaming.
 * fromJson walks the object's names once, matches each against the options table, and passes each
 * value to one of two adapters: a nullable String adapter or a nullable String-to-String map
 * adapter. toJson writes the same five names in a fixed order through those same adapters. Every
 * field may be null or absent, so reading never fails because a key is missing.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BespokeTourInterestItemResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BespokeTourInterestItemResponse>() {
  /**
   * selectName returns the position of a name in this list, so the when branches in fromJson
   * depend on this exact order; inserting a name shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("item", "type", "title", "imageUrl", "analytics")

  /**
   * One adapter serves all four string fields; the itemId label is only the field name handed to
   * Moshi.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "itemId")

  private val nullableMapOfStringStringAdapter:
      JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      String::class.java), emptySet(), "analytics")

  /**
   * The capacity of 53 is 21 characters of prefix, 31 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("BespokeTourInterestItemResponse").append(')') }

  override fun fromJson(reader: JsonReader): BespokeTourInterestItemResponse {
    var itemId: String? = null
    var typeLabel: String? = null
    var title: String? = null
    var imageUrl: String? = null
    var analytics: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a name appears twice, the later value overwrites the earlier one, so the last
      // occurrence wins.
      when (reader.selectName(options)) {
        0 -> itemId = nullableStringAdapter.fromJson(reader)
        1 -> typeLabel = nullableStringAdapter.fromJson(reader)
        2 -> title = nullableStringAdapter.fromJson(reader)
        3 -> imageUrl = nullableStringAdapter.fromJson(reader)
        4 -> analytics = nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BespokeTourInterestItemResponse(
        itemId = itemId,
        typeLabel = typeLabel,
        title = title,
        imageUrl = imageUrl,
        analytics = analytics,
    )
  }

  override fun toJson(writer: JsonWriter, value_: BespokeTourInterestItemResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("item")
    nullableStringAdapter.toJson(writer, value_.itemId)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.typeLabel)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("analytics")
    nullableMapOfStringStringAdapter.toJson(writer, value_.analytics)
    writer.endObject()
  }
}
