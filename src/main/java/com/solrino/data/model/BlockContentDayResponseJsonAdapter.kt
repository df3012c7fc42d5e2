/*
 * Converts BlockContentDayResponse to and from a JSON object with Moshi, using a non-null string
 * adapter for day and a nullable one for openingHours. fromJson gathers the values into locals and
 * checks them after endObject. toJson emits day first and openingHours second.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BlockContentDayResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BlockContentDayResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("day", "openingHours")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "day")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "openingHours")

  public override fun fromJson(reader: JsonReader): BlockContentDayResponse {
    var day: String? = null
    var openingHours: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for day throws unexpectedNull at once, while an absent day throws
        // missingProperty at construction, so the two errors point to different faults in the
        // input.
        0 -> day = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("day", "day", reader)

        // openingHours accepts both null and absence, and if the key repeats, the last occurrence
        // wins.
        1 -> openingHours = nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BlockContentDayResponse(
        day = day ?: throw Util.missingProperty("day", "day", reader),
        openingHours = openingHours
    )
  }

  public override fun toJson(writer: JsonWriter, response: BlockContentDayResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("day")
    stringAdapter.toJson(writer, response.day)
    writer.name("openingHours")
    nullableStringAdapter.toJson(writer, response.openingHours)
    writer.endObject()
  }

  /**
   * 45 is the length of the label GeneratedJsonAdapter(BlockContentDayResponse), so the builder
   * reserves exactly that capacity.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("BlockContentDayResponse").append(')') }
}
