/*
 * Reads and writes BespokeTourInterestResponse JSON using Moshi streaming. fromJson collects the
 * optional type string and the required items list, passing each list element to the adapter Moshi
 * resolves for BespokeTourInterestItemResponse. The response is built only after the object
 * closes. toJson writes both names in a fixed order.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BespokeTourInterestResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BespokeTourInterestResponse>() {
  /**
   * The branch indexes in fromJson follow this order: 0 is type and 1 is items.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "items")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val listOfBespokeTourInterestItemResponseAdapter:
      JsonAdapter<List<BespokeTourInterestItemResponse>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      BespokeTourInterestItemResponse::class.java), emptySet(), "items")

  /**
   * The capacity of 49 is 21 prefix characters, 27 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("BespokeTourInterestResponse").append(')') }

  override fun fromJson(reader: JsonReader): BespokeTourInterestResponse {
    var type: String? = null
    var items: List<BespokeTourInterestItemResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = nullableStringAdapter.fromJson(reader)
        // An explicit null for items throws at once through Util.unexpectedNull, while an absent
        // key is caught later by missingProperty; an empty array is accepted.
        1 -> items =
            listOfBespokeTourInterestItemResponseAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("items", "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BespokeTourInterestResponse(
        type = type,
        items = items ?: throw Util.missingProperty("items", "items", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: BespokeTourInterestResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("items")
    listOfBespokeTourInterestItemResponseAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
