package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CopyrightResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CopyrightResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "icon")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CopyrightResponse").append(')') }

  override fun fromJson(reader: JsonReader): CopyrightResponse {
    var title: String? = null
    var icon: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here with a JsonDataException that names the field and the reader
        // path, instead of being stored.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"title":"x"} reads without error but has no icon, so missingProperty throws for
    // icon.
    return CopyrightResponse(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        icon = icon ?: throw Util.missingProperty("icon", "icon", reader)
    )
  }

  override fun toJson(writer: JsonWriter, response: CopyrightResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, response.title)
    writer.name("icon")
    stringAdapter.toJson(writer, response.icon)
    writer.endObject()
  }
}
