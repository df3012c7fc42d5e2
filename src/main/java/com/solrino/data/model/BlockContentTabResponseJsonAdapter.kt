/*
 * Reads and writes BlockContentTabResponse as a JSON object through Moshi, giving each field to an
 * adapter taken from the Moshi instance at construction. fromJson walks the object's keys once,
 * keeps each recognized value in a local and skips the rest. It builds the response only after the
 * object is closed, so a missing required field is reported at that point. toJson writes all three
 * keys in a fixed order.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class BlockContentTabResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BlockContentTabResponse>() {
  /**
   * The key order fixes the indexes that selectName returns: 0 for name, 1 for icon, 2 for blocks
   * and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "icon", "blocks")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "icon")

  private val listOfBlockResponseAdapter: JsonAdapter<List<BlockResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BlockResponse::class.java),
      emptySet(), "blocks")

  public override fun fromJson(reader: JsonReader): BlockContentTabResponse {
    var name: String? = null
    var icon: String? = null
    var blocks: List<BlockResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for name or blocks fails at once, while a key that never appears
        // fails later, in the constructor call.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> icon = nullableStringAdapter.fromJson(reader)
        2 -> blocks = listOfBlockResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blocks",
            "blocks", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped along with their values, and a repeated known key overwrites
          // the earlier value, so the last one wins.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Icon may stay null when its key is absent or holds JSON null, but name and blocks must have
    // been set by now.
    return BlockContentTabResponse(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        icon = icon,
        blocks = blocks ?: throw Util.missingProperty("blocks", "blocks", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BlockContentTabResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value_.icon)
    writer.name("blocks")
    listOfBlockResponseAdapter.toJson(writer, value_.blocks)
    writer.endObject()
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("BlockContentTabResponse").append(')') }
}
