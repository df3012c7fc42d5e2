/*
 * Reads and writes a single tile object for Moshi. fromJson scans the keys through an options
 * table into local variables and builds the tile once the object closes. toJson writes id, title,
 * image and analytics in that order. The image uses whatever adapter Moshi supplies for
 * ImageContainerImageResponse.
 */
package com.solrino.data.model.activityplanner

import com.solrino.data.model.ImageContainerImageResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [ActivityPlannerWizardTileResponse].
 */
class ActivityPlannerWizardTileResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<ActivityPlannerWizardTileResponse>() {

  /**
   * Positions 0 to 3 of this table are the branch numbers in fromJson, so reordering the names
   * means reordering the branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "image", "analytics")

  /**
   * Only id uses a non-null adapter; the other three fields accept JSON null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  private val nullableImageContainerImageResponseAdapter: JsonAdapter<ImageContainerImageResponse?> =
    moshi.adapter(ImageContainerImageResponse::class.java, emptySet(), "image")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
    moshi.adapter(
      Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(),
      "analytics",
    )

  override fun fromJson(reader: JsonReader): ActivityPlannerWizardTileResponse {
    var id: String? = null
    var title: String? = null
    var image: ImageContainerImageResponse? = null
    var analytics: Map<String, String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An id given as null throws right away. An id that never appears is reported only after
        // endObject, as a missing property.
        0 -> id = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("id", "id", reader)

        1 -> title = nullableStringAdapter.fromJson(reader)

        2 -> image = nullableImageContainerImageResponseAdapter.fromJson(reader)

        3 -> analytics = nullableMapOfStringStringAdapter.fromJson(reader)

        else -> {
          // For an unmatched key, both the name and its value must be consumed. Otherwise the next
          // selectName would face a value rather than a name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ActivityPlannerWizardTileResponse(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      title = title,
      image = image,
      analytics = analytics,
    )
  }

  override fun toJson(writer: JsonWriter, response: ActivityPlannerWizardTileResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, response.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, response.title)
    writer.name("image")
    nullableImageContainerImageResponseAdapter.toJson(writer, response.image)
    writer.name("analytics")
    nullableMapOfStringStringAdapter.toJson(writer, response.analytics)
    writer.endObject()
  }

  /**
   * Capacity 55 is the exact length: 21 prefix characters, 33 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(55) {
    append("GeneratedJsonAdapter(")
    append("ActivityPlannerWizardTileResponse")
    append(')')
  }
}
