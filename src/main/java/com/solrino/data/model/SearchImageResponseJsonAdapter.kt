/*
 * Reads and writes SearchImageResponse JSON. One map adapter serves both analytics fields, because
 * they share the type Map<String, String>. The action goes to the adapter Moshi supplies for
 * ActionResponse. All three properties are optional, so fromJson returns a response even for an
 * empty object.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class SearchImageResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchImageResponse>() {
  /**
   * Indexes 0, 1 and 2 map to action, analytics and scanHitUnpublishedAnalytics in the when below.
   * Reordering one without the other would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action", "analytics",
      "scanHitUnpublishedAnalytics")

  private val nullableActionResponseAdapter: JsonAdapter<ActionResponse?> =
      moshi.adapter(ActionResponse::class.java, emptySet(), "action")

  /**
   * The same adapter instance also reads and writes scanHitUnpublishedAnalytics.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "analytics")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SearchImageResponse").append(')') }

  /**
   * Reading {} gives a response with every field null. Unknown keys are skipped together with
   * their values.
   */
  public override fun fromJson(reader: JsonReader): SearchImageResponse {
    var action: ActionResponse? = null
    var analytics: Map<String, String>? = null
    var scanHitUnpublishedAnalytics: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> action = nullableActionResponseAdapter.fromJson(reader)
        1 -> analytics = nullableMapOfStringStringAdapter.fromJson(reader)
        2 -> scanHitUnpublishedAnalytics = nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchImageResponse(
        action = action,
        analytics = analytics,
        scanHitUnpublishedAnalytics = scanHitUnpublishedAnalytics,
    )
  }

  /**
   * Always writes all three names in the same order, even when a value is null. A null response
   * argument throws instead of writing null.
   */
  override fun toJson(writer: JsonWriter, value_: SearchImageResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    nullableActionResponseAdapter.toJson(writer, value_.action)
    writer.name("analytics")
    nullableMapOfStringStringAdapter.toJson(writer, value_.analytics)
    writer.name("scanHitUnpublishedAnalytics")
    nullableMapOfStringStringAdapter.toJson(writer, value_.scanHitUnpublishedAnalytics)
    writer.endObject()
  }
}
