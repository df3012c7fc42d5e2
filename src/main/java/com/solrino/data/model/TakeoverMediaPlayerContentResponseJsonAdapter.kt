/*
 * Reads and writes TakeoverMediaPlayerContentResponse as a JSON object through Moshi. Three value
 * adapters are built once from the Moshi instance passed to the constructor and reused for every
 * call. fromJson matches each key against the options table and stores its value in a local
 * variable. It builds the response only after the closing brace, so an absent required key fails
 * only once the whole object has been read. toJson writes all five keys in a fixed order.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TakeoverMediaPlayerContentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TakeoverMediaPlayerContentResponse>() {
  /**
   * Positions here must match the when branches in fromJson (reference 0, locale 1, tourLanguage
   * 2, location 3, size 4). Reordering the names without changing the branches would put values
   * into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reference", "locale",
      "tourLanguage", "location", "size")

  /**
   * One non-null adapter serves reference, locale and location.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "reference")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "tourLanguage")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "size")

  public override fun fromJson(reader: JsonReader): TakeoverMediaPlayerContentResponse {
    // Each local stays null until its key is read, so a null after the loop means the key was
    // absent.
    var reference: String? = null
    var locale: String? = null
    var tourLanguage: String? = null
    var location: String? = null
    var size: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field throws here straight away, while an absent
        // key is only caught after endObject.
        0 -> reference = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reference",
            "reference", reader)
        1 -> locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale", "locale",
            reader)
        // Both an absent key and an explicit null leave tourLanguage null; neither case throws.
        2 -> tourLanguage = nullableStringAdapter.fromJson(reader)
        3 -> location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
            "location", reader)
        // If a key appears twice, the later value overwrites the earlier one. For example, size 5
        // followed by size 9 yields 9.
        4 -> size = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // For a body such as {"extra":1,"size":3}, the key "extra" and its value are consumed
          // and ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked in the order reference, locale, location, size, so only the
    // first missing one is reported.
    return TakeoverMediaPlayerContentResponse(
        reference = reference ?: throw Util.missingProperty("reference", "reference", reader),
        locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
        tourLanguage = tourLanguage,
        location = location ?: throw Util.missingProperty("location", "location", reader),
        size = size ?: throw Util.missingProperty("size", "size", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TakeoverMediaPlayerContentResponse?):
      Unit {
    // A null top-level value is rejected rather than written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reference")
    stringAdapter.toJson(writer, value_.reference)
    writer.name("locale")
    stringAdapter.toJson(writer, value_.locale)
    writer.name("tourLanguage")
    // The nullable adapter lets a null tourLanguage through without an exception.
    nullableStringAdapter.toJson(writer, value_.tourLanguage)
    writer.name("location")
    stringAdapter.toJson(writer, value_.location)
    writer.name("size")
    longAdapter.toJson(writer, value_.size)
    writer.endObject()
  }

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("TakeoverMediaPlayerContentResponse")
          .append(')') }
}
