/*
 * Converts AppConfigurationResponse to and from JSON with Moshi. fromJson walks the object and
 * sends each known name to a delegate adapter built once from the Moshi instance. It builds the
 * data class only after the closing brace. toJson writes the same three names in a fixed order
 * through the same delegates.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused", "DEPRECATION")
class AppConfigurationResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AppConfigurationResponse>() {
  /**
   * selectName returns an index into this list, so the order here must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clientLocale",
      "labels", "languages")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "clientLocale")

  /**
   * Reads labels as an object whose values are themselves objects of string values.
   */
  private val nullableMapOfStringMapOfStringStringAdapter:
      JsonAdapter<Map<String, Map<String, String?>?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)),
      emptySet(), "labels")

  private val nullableListOfLanguagesResponseAdapter: JsonAdapter<List<LanguagesResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LanguagesResponse::class.java),
      emptySet(), "languages")

  override fun fromJson(reader: JsonReader): AppConfigurationResponse? {
    // A key absent from the JSON leaves its local at null, so the result holds null for it rather
    // than failing.
    var clientLocale: String? = null
    var labels: Map<String, Map<String, String?>?>? = null
    var languages: List<LanguagesResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> clientLocale = nullableStringAdapter.fromJson(reader)
        1 -> labels = nullableMapOfStringMapOfStringStringAdapter.fromJson(reader)
        2 -> languages = nullableListOfLanguagesResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AppConfigurationResponse(
        clientLocale = clientLocale,
        labels = labels,
        languages = languages
    )
  }

  override fun toJson(writer: JsonWriter, value_: AppConfigurationResponse?) {
    if (value_ == null) {
      // A null top-level value is rejected here; a caller that may pass null needs the nullSafe()
      // wrapper the message names.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientLocale")
    nullableStringAdapter.toJson(writer, value_.clientLocale)
    writer.name("labels")
    nullableMapOfStringMapOfStringStringAdapter.toJson(writer, value_.labels)
    writer.name("languages")
    nullableListOfLanguagesResponseAdapter.toJson(writer, value_.languages)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AppConfigurationResponse").append(')') }
}
