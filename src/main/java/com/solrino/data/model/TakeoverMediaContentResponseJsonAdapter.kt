/*
 * Converts a TakeoverMediaContentResponse to and from a JSON object with Moshi. Keys are matched
 * through an option table; the String delegate handles reference and location, and the Long
 * delegate handles size. Nothing is built until the object is closed, and toJson writes the keys
 * in the same order.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class TakeoverMediaContentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TakeoverMediaContentResponse>() {
  /**
   * The position of each name is the index that selectName returns, and the when branches in
   * fromJson depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reference", "location",
      "size")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "reference")

  /**
   * size must read as a whole Long; a fractional number makes the parse fail.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "size")

  override fun fromJson(reader: JsonReader): TakeoverMediaContentResponse {
    var reference: String? = null
    var location: String? = null
    var size: Long? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws at once, while an absent key is only caught when the constructor
        // arguments are checked.
        0 -> reference = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reference",
            "reference", reader)
        1 -> location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
            "location", reader)
        2 -> size = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys are checked in declaration order, so if both location and size are missing, the error
    // names location.
    return TakeoverMediaContentResponse(
        reference = reference ?: throw Util.missingProperty("reference", "reference", reader),
        location = location ?: throw Util.missingProperty("location", "location", reader),
        size = size ?: throw Util.missingProperty("size", "size", reader)
    )
  }

  override fun toJson(writer: JsonWriter, response: TakeoverMediaContentResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reference")
    stringAdapter.toJson(writer, response.reference)
    writer.name("location")
    stringAdapter.toJson(writer, response.location)
    writer.name("size")
    longAdapter.toJson(writer, response.size)
    writer.endObject()
  }

  /**
   * The capacity of 50 equals 21 prefix characters, plus 28 for the class name, plus one
   * parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("TakeoverMediaContentResponse").append(')')
    }
}
