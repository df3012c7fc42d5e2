/*
 * Converts ActionResponse to and from a JSON object with three keys: type, content and analytics.
 * fromJson collects each known key into a local, skips any other key, and builds the response when
 * the object ends, while toJson writes the three keys in a fixed order. The "content" value goes
 * to the adapter Moshi returns for ActionContentResponse, which reads its own "action" field back
 * as an ActionResponse, so the two nest.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ActionResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ActionResponse>() {
  /**
   * The indexes 0, 1 and 2 of these names must match the branches in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("type", "content", "analytics")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val nullableActionContentResponseAdapter: JsonAdapter<ActionContentResponse?> =
      moshi.adapter(ActionContentResponse::class.java, emptySet(), "content")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "analytics")

  override fun fromJson(reader: JsonReader): ActionResponse {
    var type: String? = null
    var content: ActionContentResponse? = null
    // Keys absent from the JSON leave their locals null, and a repeated key keeps its last value.
    var analytics: Map<String, String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = nullableStringAdapter.fromJson(reader)
        1 -> content = nullableActionContentResponseAdapter.fromJson(reader)
        2 -> analytics = nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Together, skipName and skipValue drop an unknown key and its whole value, whether that
          // value is nested or not.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ActionResponse(
        type = type,
        content = content,
        analytics = analytics
    )
  }

  override fun toJson(writer: JsonWriter, response: ActionResponse?) {
    // A null response is rejected here, so writing null needs the nullSafe() wrapper.
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, response.type)

    writer.name("content")
    nullableActionContentResponseAdapter.toJson(writer, response.content)

    writer.name("analytics")
    nullableMapOfStringStringAdapter.toJson(writer, response.analytics)

    writer.endObject()
  }

  /**
   * The capacity of 36 is the exact length of the result: 21 characters for
   * "GeneratedJsonAdapter(", 14 for "ActionResponse" and 1 for ")".
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ActionResponse").append(')') }
}
