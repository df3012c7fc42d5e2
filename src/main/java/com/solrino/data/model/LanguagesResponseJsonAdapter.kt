/*
 * Reads and writes LanguagesResponse as a JSON object with the keys labels and languages. The
 * nested map and the list go to adapters obtained from Moshi when this adapter is built. fromJson
 * scans the object, skips unknown keys and throws if either field is null or absent. toJson writes
 * both keys in fixed order and rejects a null value.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LanguagesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LanguagesResponse>() {
  /**
   * The order matters because selectName returns 0 for labels and 1 for languages, matching the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("labels", "languages")

  private val mapOfStringMapOfStringStringAdapter: JsonAdapter<Map<String, Map<String, String>>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)),
      emptySet(), "labels")

  private val listOfLanguageResponseAdapter: JsonAdapter<List<LanguageResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LanguageResponse::class.java),
      emptySet(), "languages")

  override fun fromJson(reader: JsonReader): LanguagesResponse {
    // These stay nullable so that a key which never appears can be reported after the loop; a
    // repeated key overwrites the earlier value.
    var labels: Map<String, Map<String, String>>? = null
    var languages: List<LanguageResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> labels = mapOfStringMapOfStringStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("labels", "labels", reader)
        1 -> languages = listOfLanguageResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("languages", "languages", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well leaves the reader at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LanguagesResponse(
        labels = labels ?: throw Util.missingProperty("labels", "labels", reader),
        languages = languages ?: throw Util.missingProperty("languages", "languages", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LanguagesResponse?) {
    if (value == null) {
      // A null value is accepted only when this adapter is wrapped with nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("labels")
    mapOfStringMapOfStringStringAdapter.toJson(writer, value.labels)
    writer.name("languages")
    listOfLanguageResponseAdapter.toJson(writer, value.languages)
    writer.endObject()
  }

  override fun toString(): String = StringBuilder(39)
      .append("GeneratedJsonAdapter(").append("LanguagesResponse").append(')')
      .toString()
}
