/*
 * Converts PlayerTranscriptResponse to and from JSON, one field at a time. The constructor asks
 * Moshi for one delegate adapter per property type. fromJson and toJson then send each field
 * through those delegates. Reading matches key names against the options table by position, so the
 * table's order must line up with the when branches. Only lines is required; text and analytics
 * may be missing or null.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PlayerTranscriptResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlayerTranscriptResponse>() {
  /**
   * selectName returns 0 for text, 1 for lines and 2 for analytics, and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "lines", "analytics")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")

  private val listOfPlayerTranscriptItemResponseAdapter: JsonAdapter<List<PlayerTranscriptItemResponse>>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      PlayerTranscriptItemResponse::class.java), emptySet(), "lines")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "analytics")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PlayerTranscriptResponse").append(')') }

  /**
   * A null lines value fails right away through unexpectedNull, and an absent one fails after
   * endObject through missingProperty. A repeated key keeps the last value read.
   */
  public override fun fromJson(reader: JsonReader): PlayerTranscriptResponse {
    var text: String? = null
    var lines: List<PlayerTranscriptItemResponse>? = null
    var analytics: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> text = nullableStringAdapter.fromJson(reader)
        1 -> lines = listOfPlayerTranscriptItemResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("lines", "lines", reader)
        2 -> analytics = nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader aligned on the next key, even
          // when the unknown value is a nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlayerTranscriptResponse(
        text = text,
        lines = lines ?: throw Util.missingProperty("lines", "lines", reader),
        analytics = analytics,
    )
  }

  /**
   * Always writes all three names in this order and passes nulls to the nullable delegates.
   * Whether a null field shows up in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: PlayerTranscriptResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("lines")
    listOfPlayerTranscriptItemResponseAdapter.toJson(writer, value_.lines)
    writer.name("analytics")
    nullableMapOfStringStringAdapter.toJson(writer, value_.analytics)
    writer.endObject()
  }
}
