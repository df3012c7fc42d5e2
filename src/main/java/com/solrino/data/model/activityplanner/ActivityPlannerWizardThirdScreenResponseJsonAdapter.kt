/*
 * Reads and writes the third-screen JSON object by hand. fromJson walks the keys once against a
 * fixed options table, keeps each value in a local variable, and builds the response only after
 * the object closes. toJson writes the same three keys in a fixed order. Tiles go through a list
 * adapter taken from the given Moshi, and both analytics maps share one map adapter.
 */
package com.solrino.data.model.activityplanner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [ActivityPlannerWizardThirdScreenResponse].
 */
class ActivityPlannerWizardThirdScreenResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<ActivityPlannerWizardThirdScreenResponse>() {

  /**
   * Positions 0, 1 and 2 must match the branches in fromJson. The JSON key nextAnalytics fills the
   * property nextButtonAnalytics.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tiles", "nextAnalytics", "pageAnalytics")

  private val listOfActivityPlannerWizardTileResponseAdapter: JsonAdapter<List<ActivityPlannerWizardTileResponse>> =
    moshi.adapter(
      Types.newParameterizedType(List::class.java, ActivityPlannerWizardTileResponse::class.java),
      emptySet(),
      "tiles",
    )

  /**
   * This one adapter serves both nextAnalytics and pageAnalytics.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
    moshi.adapter(
      Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(),
      "nextButtonAnalytics",
    )

  override fun fromJson(reader: JsonReader): ActivityPlannerWizardThirdScreenResponse {
    var tiles: List<ActivityPlannerWizardTileResponse>? = null
    var nextButtonAnalytics: Map<String, String>? = null
    var pageAnalytics: Map<String, String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may come in any order, and a repeated key overwrites the earlier value. An unmatched
      // key (selectName returns -1) is skipped together with its value.
      when (reader.selectName(options)) {
        // An explicit null for tiles fails at once, while an absent tiles key is caught after the
        // loop as a missing property. An empty array is accepted.
        0 -> tiles = listOfActivityPlannerWizardTileResponseAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("tiles", "tiles", reader)

        1 -> nextButtonAnalytics = nullableMapOfStringStringAdapter.fromJson(reader)

        2 -> pageAnalytics = nullableMapOfStringStringAdapter.fromJson(reader)

        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ActivityPlannerWizardThirdScreenResponse(
      tiles = tiles ?: throw Util.missingProperty("tiles", "tiles", reader),
      nextButtonAnalytics = nextButtonAnalytics,
      pageAnalytics = pageAnalytics,
    )
  }

  override fun toJson(writer: JsonWriter, response: ActivityPlannerWizardThirdScreenResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tiles")
    listOfActivityPlannerWizardTileResponseAdapter.toJson(writer, response.tiles)
    writer.name("nextAnalytics")
    nullableMapOfStringStringAdapter.toJson(writer, response.nextButtonAnalytics)
    writer.name("pageAnalytics")
    nullableMapOfStringStringAdapter.toJson(writer, response.pageAnalytics)
    writer.endObject()
  }

  /**
   * Capacity 62 is the exact length: 21 characters for the prefix, 40 for the class name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(62) {
    append("GeneratedJsonAdapter(")
    append("ActivityPlannerWizardThirdScreenResponse")
    append(')')
  }
}
