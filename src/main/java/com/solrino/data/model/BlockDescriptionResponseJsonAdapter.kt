/*
 * Converts BlockDescriptionResponse to and from a JSON object with Moshi, handling its single
 * optional text field through a nullable string adapter.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class BlockDescriptionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BlockDescriptionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")

  public override fun fromJson(reader: JsonReader): BlockDescriptionResponse {
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Text stays null when the key is missing or holds JSON null, so parsing never fails for
        // lack of it.
        0 -> text = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Any other key is skipped with its value, and if text appears twice the last value
          // wins.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BlockDescriptionResponse(
        text = text
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BlockDescriptionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    // The name is always passed to the writer, even when text is null; whether a null value is
    // actually output depends on the writer's settings.
    nullableStringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("BlockDescriptionResponse").append(')') }
}
