/*
 * Reads and writes HostListItemResponse as a JSON object with four nullable fields. fromJson takes
 * keys in any order, skips unknown ones and lets a repeated key overwrite the earlier value.
 * toJson writes all four keys in declaration order.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HostListItemResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HostListItemResponse>() {
  /**
   * The index of each name here must match the when branch in fromJson that handles it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "name", "action",
      "analytics")

  /**
   * Both imageUrl and name are read and written through this single adapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageUrl")

  private val nullableActionResponseAdapter: JsonAdapter<ActionResponse?> =
      moshi.adapter(ActionResponse::class.java, emptySet(), "action")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "analytics")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("HostListItemResponse").append(')') }

  override fun fromJson(reader: JsonReader): HostListItemResponse {
    var imageUrl: String? = null
    var name: String? = null
    var action: ActionResponse? = null
    var analytics: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          action = nullableActionResponseAdapter.fromJson(reader)
        }
        3 -> {
          analytics = nullableMapOfStringStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field has a default, so no bitmask or reflective constructor is needed. Any key that was
    // absent is passed as null.
    return HostListItemResponse(
        imageUrl = imageUrl,
        name = name,
        action = action,
        analytics = analytics
    )
  }

  /**
   * A null value throws here, so callers needing nullable output must wrap the adapter with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: HostListItemResponse?) {

    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)

    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)

    writer.name("action")
    nullableActionResponseAdapter.toJson(writer, value_.action)

    writer.name("analytics")
    nullableMapOfStringStringAdapter.toJson(writer, value_.analytics)

    writer.endObject()
  }
}
