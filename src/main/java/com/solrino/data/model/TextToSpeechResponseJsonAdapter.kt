/*
 * Converts TextToSpeechResponse objects to and from JSON with Moshi, handling the keys id, title,
 * subtitle, audioUrl and analytics. The constructor asks the given Moshi for one delegate adapter
 * per value type, and fromJson and toJson send each field through the matching delegate. Only id
 * is required: reading throws if id is null or never appears, while the other fields stay null
 * when absent.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class TextToSpeechResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TextToSpeechResponse>() {
  /**
   * The order of these keys fixes the index that selectName returns, so the when branches in
   * fromJson must follow the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "subtitle",
      "audioUrl", "analytics")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "analytics")

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("TextToSpeechResponse").append(')') }

  public override fun fromJson(reader: JsonReader): TextToSpeechResponse {
    var id: String? = null
    var title: String? = null
    var subtitle: String? = null
    var audioUrl: String? = null
    var analytics: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit JSON null for id is rejected at once instead of being stored, because the
        // model's id is non-null.
        0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> title = this.nullableStringAdapter.fromJson(reader)
        2 -> subtitle = this.nullableStringAdapter.fromJson(reader)
        3 -> audioUrl = this.nullableStringAdapter.fromJson(reader)
        4 -> analytics = this.nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Keys not in options give -1, and both the name and its value are skipped, so extra
          // fields in the input do not break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TextToSpeechResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title,
        subtitle = subtitle,
        audioUrl = audioUrl,
        analytics = analytics
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TextToSpeechResponse?) {
    // Null input is refused, so callers that need to write null must wrap this adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    this.nullableStringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    this.nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("audioUrl")
    this.nullableStringAdapter.toJson(writer, value_.audioUrl)
    writer.name("analytics")
    this.nullableMapOfStringStringAdapter.toJson(writer, value_.analytics)
    writer.endObject()
  }
}
