/*
 * Reads and writes SearchBarResponse JSON through two delegate adapters that Moshi supplies at
 * construction. Both fields are optional, so fromJson never fails for a missing key. An absent key
 * and a null value both end up as null.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SearchBarResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchBarResponse>() {
  /**
   * Index 0 maps to placeHolder and index 1 to action in fromJson. Names must match the JSON keys
   * exactly, including case.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("placeHolder", "action")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "placeHolder")

  private val nullableActionResponseAdapter: JsonAdapter<ActionResponse?> =
      moshi.adapter(ActionResponse::class.java, emptySet(), "action")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SearchBarResponse").append(')') }

  /**
   * An empty object gives a response with both fields null. If a key repeats, the later value
   * overwrites the earlier one.
   */
  public override fun fromJson(reader: JsonReader): SearchBarResponse {
    var placeHolder: String? = null
    var action: ActionResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> placeHolder = nullableStringAdapter.fromJson(reader)
        1 -> action = nullableActionResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchBarResponse(
        placeHolder = placeHolder,
        action = action,
    )
  }

  /**
   * A null argument throws, so callers must wrap this adapter with nullSafe() to write a null
   * response.
   */
  override fun toJson(writer: JsonWriter, value_: SearchBarResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("placeHolder")
    nullableStringAdapter.toJson(writer, value_.placeHolder)
    writer.name("action")
    nullableActionResponseAdapter.toJson(writer, value_.action)
    writer.endObject()
  }
}
