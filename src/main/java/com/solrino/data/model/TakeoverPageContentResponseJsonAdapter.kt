/*
 * Reads and writes TakeoverPageContentResponse as a JSON object through Moshi, using the same
 * parse-then-build flow as the media player adapter. Here reference, sidReference and tourLanguage
 * share one nullable String adapter. Only locale, location and size are required. Unknown keys are
 * skipped, and toJson emits all six keys in a fixed order.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TakeoverPageContentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TakeoverPageContentResponse>() {
  /**
   * Index order must match the when branches in fromJson: reference 0, sidReference 1, locale 2,
   * tourLanguage 3, location 4, size 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reference", "sidReference",
      "locale", "tourLanguage", "location", "size")

  /**
   * Shared by all three optional string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "reference")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "locale")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "size")

  public override fun fromJson(reader: JsonReader): TakeoverPageContentResponse {
    // A null after the loop means the key was absent or explicitly null; the code cannot tell
    // these apart for optional fields.
    var reference: String? = null
    var sidReference: String? = null
    var locale: String? = null
    var tourLanguage: String? = null
    var location: String? = null
    var size: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unlike the media player response, reference is optional here, so neither a missing key
        // nor a null value throws.
        0 -> reference = nullableStringAdapter.fromJson(reader)
        1 -> sidReference = nullableStringAdapter.fromJson(reader)
        // An explicit null throws at once; an absent key is caught after endObject.
        2 -> locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale", "locale",
            reader)
        3 -> tourLanguage = nullableStringAdapter.fromJson(reader)
        4 -> location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
            "location", reader)
        // Duplicate keys overwrite silently, so the last occurrence wins.
        5 -> size = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The key and its whole value, even a nested object or array, are consumed so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required fields are checked in the order locale, location, size, so {"locale":"x"}
    // reports location first.
    return TakeoverPageContentResponse(
        reference = reference,
        sidReference = sidReference,
        locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
        tourLanguage = tourLanguage,
        location = location ?: throw Util.missingProperty("location", "location", reader),
        size = size ?: throw Util.missingProperty("size", "size", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TakeoverPageContentResponse?): Unit {
    // Callers needing null output must use the nullSafe wrapper named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reference")
    nullableStringAdapter.toJson(writer, value_.reference)
    writer.name("sidReference")
    nullableStringAdapter.toJson(writer, value_.sidReference)
    writer.name("locale")
    stringAdapter.toJson(writer, value_.locale)
    writer.name("tourLanguage")
    nullableStringAdapter.toJson(writer, value_.tourLanguage)
    writer.name("location")
    stringAdapter.toJson(writer, value_.location)
    writer.name("size")
    longAdapter.toJson(writer, value_.size)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("TakeoverPageContentResponse").append(')') }
}
