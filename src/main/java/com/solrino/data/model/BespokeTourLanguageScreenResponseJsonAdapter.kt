/*
 * Converts BespokeTourLanguageScreenResponse to and from JSON with Moshi. The languages list goes
 * through a LanguageResponse list adapter, and all three analytics maps share one nullable map
 * adapter. fromJson matches keys by their position in options and collects the values into locals.
 * It builds the object only after endObject, so a missing languages key is reported once the whole
 * object has been read. toJson writes the four keys in a fixed order.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class BespokeTourLanguageScreenResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BespokeTourLanguageScreenResponse>() {
  /**
   * These indices are the case numbers that selectName returns in fromJson, so reordering the
   * names changes which field each value goes into.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("languages", "pageAnalytics",
      "nextButtonAnalytics", "closeButtonAnalytics")

  private val listOfLanguageResponseAdapter: JsonAdapter<List<LanguageResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LanguageResponse::class.java),
      emptySet(), "languages")

  /**
   * A single adapter serves all three analytics fields because they have the same type.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "pageAnalytics")

  public override fun fromJson(reader: JsonReader): BespokeTourLanguageScreenResponse {
    var languages: List<LanguageResponse>? = null
    var pageAnalytics: Map<String, String>? = null
    var nextButtonAnalytics: Map<String, String>? = null
    var closeButtonAnalytics: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A languages value that is present but null fails here; a repeated key overwrites the
        // earlier value.
        0 -> languages = listOfLanguageResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("languages", "languages", reader)
        // An analytics map that is null or absent stays null.
        1 -> pageAnalytics = nullableMapOfStringStringAdapter.fromJson(reader)
        2 -> nextButtonAnalytics = nullableMapOfStringStringAdapter.fromJson(reader)
        3 -> closeButtonAnalytics = nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value keeps the reader on the next name, so unknown keys are ignored
          // rather than rejected.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent languages key fails here.
    return BespokeTourLanguageScreenResponse(
        languages = languages ?: throw Util.missingProperty("languages", "languages", reader),
        pageAnalytics = pageAnalytics,
        nextButtonAnalytics = nextButtonAnalytics,
        closeButtonAnalytics = closeButtonAnalytics
    )
  }

  public override fun toJson(writer: JsonWriter, response: BespokeTourLanguageScreenResponse?) {
    if (response == null) {
      // A null response is refused; callers that need null output must wrap the adapter with
      // nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("languages")
    listOfLanguageResponseAdapter.toJson(writer, response.languages)
    writer.name("pageAnalytics")
    nullableMapOfStringStringAdapter.toJson(writer, response.pageAnalytics)
    writer.name("nextButtonAnalytics")
    nullableMapOfStringStringAdapter.toJson(writer, response.nextButtonAnalytics)
    writer.name("closeButtonAnalytics")
    nullableMapOfStringStringAdapter.toJson(writer, response.closeButtonAnalytics)
    writer.endObject()
  }

  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("BespokeTourLanguageScreenResponse").append(')') }
}
