/*
 * Converts MapFilterResponse to and from a JSON object with the required keys selected, text and
 * id. fromJson reads them in any order into nullable locals. It fails on an explicit null as soon
 * as the value is read, and on a missing key only after the whole object is consumed. toJson
 * writes the three keys in a fixed order.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MapFilterResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MapFilterResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("selected", "text", "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "selected")

  /**
   * One non-null String adapter serves both text and id; the final argument only labels error
   * messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("MapFilterResponse").append(')') }

  override fun fromJson(reader: JsonReader): MapFilterResponse {
    var selected: Boolean? = null
    var text: String? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected",
            "selected", reader)
        1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        2 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Named arguments tie each local to its property. An object with selected and text but no id
    // passes the first two checks and throws missingProperty for id.
    return MapFilterResponse(
        selected = selected ?: throw Util.missingProperty("selected", "selected", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, response: MapFilterResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("selected")
    booleanAdapter.toJson(writer, response.selected)
    writer.name("text")
    stringAdapter.toJson(writer, response.text)
    writer.name("id")
    stringAdapter.toJson(writer, response.id)
    writer.endObject()
  }
}
