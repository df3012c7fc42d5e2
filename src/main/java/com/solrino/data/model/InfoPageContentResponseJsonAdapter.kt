/*
 * Reads and writes InfoPageContentResponse, whose single "sections" list is required. fromJson
 * collects the list through a parameterized list adapter and fails if the key is absent or null.
 * toJson writes it back under the same name.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InfoPageContentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InfoPageContentResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sections")

  private val listOfInfoPageSectionResponseAdapter:
      JsonAdapter<List<InfoPageSectionResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      InfoPageSectionResponse::class.java), emptySet(), "sections")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("InfoPageContentResponse").append(')') }

  override fun fromJson(reader: JsonReader): InfoPageContentResponse {
    var sections: List<InfoPageSectionResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit "sections": null throws at once through Util.unexpectedNull, instead of
          // waiting for the check after the object ends.
          sections = listOfInfoPageSectionResponseAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("sections", "sections", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching here with sections still null means the key never appeared, so Util.missingProperty
    // throws. An empty list [] is accepted.
    return InfoPageContentResponse(
      sections = sections ?: throw Util.missingProperty("sections", "sections", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: InfoPageContentResponse?) {
    // Null values are refused rather than written, so callers that need null support must wrap the
    // adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sections")
    listOfInfoPageSectionResponseAdapter.toJson(writer, value.sections)
    writer.endObject()
  }
}
