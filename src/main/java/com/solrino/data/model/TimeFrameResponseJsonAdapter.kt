/*
 * Converts TimeFrameResponse to and from JSON with Moshi over the keys id, label and analytics.
 * All three are nullable, so reading never fails for a missing or null key. Absent keys stay null
 * until the domain mapping replaces them with defaults. Writing emits the keys in the same order
 * they are read.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class TimeFrameResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TimeFrameResponse>() {
  /**
   * selectName returns 0, 1 or 2 according to this order, matching the when branches; any other
   * key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "analytics")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "analytics")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("TimeFrameResponse").append(')') }

  public override fun fromJson(reader: JsonReader): TimeFrameResponse {
    var id: String? = null
    var label: String? = null
    var analytics: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> id = this.nullableStringAdapter.fromJson(reader)
        1 -> label = this.nullableStringAdapter.fromJson(reader)
        // analytics is read as a map from string to string, so each value inside it must read as a
        // string or the delegate adapter throws.
        2 -> analytics = this.nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          // The name and the value of an unknown key are both skipped so that the reader stays
          // aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TimeFrameResponse(
        id = id,
        label = label,
        analytics = analytics
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TimeFrameResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.nullableStringAdapter.toJson(writer, value_.id)
    writer.name("label")
    this.nullableStringAdapter.toJson(writer, value_.label)
    writer.name("analytics")
    // With Moshi's default writer settings, a null value is dropped together with its name, so a
    // null field may not appear in the output.
    this.nullableMapOfStringStringAdapter.toJson(writer, value_.analytics)
    writer.endObject()
  }
}
