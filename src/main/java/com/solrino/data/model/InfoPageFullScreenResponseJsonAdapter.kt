/*
 * Reads and writes InfoPageFullScreenResponse, keeping one delegate adapter per field type.
 * fromJson fills local slots while walking the object, then checks the three required fields
 * (description, info, image) before building the response. toJson writes all six names in a fixed
 * order. The Kotlin property infoPage travels under the JSON key "info", so both names appear in
 * error messages.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InfoPageFullScreenResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InfoPageFullScreenResponse>() {
  /**
   * The indices of these names drive the when branches in fromJson, and "info" at index 3 feeds
   * the infoPage property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "title", "overline",
      "info", "image", "mapAction")

  private val blockContentResponseAdapter: JsonAdapter<BlockContentResponse> =
      moshi.adapter(BlockContentResponse::class.java, emptySet(), "description")

  /**
   * One string adapter serves both title and overline.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val infoPageContentResponseAdapter: JsonAdapter<InfoPageContentResponse> =
      moshi.adapter(InfoPageContentResponse::class.java, emptySet(), "infoPage")

  private val imageContainerImageResponseAdapter: JsonAdapter<ImageContainerImageResponse> =
      moshi.adapter(ImageContainerImageResponse::class.java, emptySet(), "image")

  private val nullableActionResponseAdapter: JsonAdapter<ActionResponse?> =
      moshi.adapter(ActionResponse::class.java, emptySet(), "mapAction")

  /**
   * The capacity 48 is 21 for the prefix, 26 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("InfoPageFullScreenResponse").append(')') }

  override fun fromJson(reader: JsonReader): InfoPageFullScreenResponse {
    var description: BlockContentResponse? = null
    var title: String? = null
    var overline: String? = null
    var infoPage: InfoPageContentResponse? = null
    var image: ImageContainerImageResponse? = null
    var mapAction: ActionResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Required fields fail in two ways: an explicit null throws here through
          // Util.unexpectedNull, while an absent key is caught after endObject through
          // Util.missingProperty.
          description = blockContentResponseAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("description", "description", reader)
        }
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> overline = nullableStringAdapter.fromJson(reader)
        3 -> {
          infoPage = infoPageContentResponseAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("infoPage", "info", reader)
        }
        4 -> {
          image = imageContainerImageResponseAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("image", "image", reader)
        }
        // mapAction is optional, so a null or missing value stays null without error.
        5 -> mapAction = nullableActionResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with description and image but no "info" key gets through the loop
    // and throws here, reporting both infoPage and "info".
    return InfoPageFullScreenResponse(
      description = description ?: throw Util.missingProperty("description", "description",
          reader),
      title = title,
      overline = overline,
      infoPage = infoPage ?: throw Util.missingProperty("infoPage", "info", reader),
      image = image ?: throw Util.missingProperty("image", "image", reader),
      mapAction = mapAction
    )
  }

  override fun toJson(writer: JsonWriter, value: InfoPageFullScreenResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    blockContentResponseAdapter.toJson(writer, value.description)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("overline")
    nullableStringAdapter.toJson(writer, value.overline)
    // The property is written under "info" so that fromJson can read the output back.
    writer.name("info")
    infoPageContentResponseAdapter.toJson(writer, value.infoPage)
    writer.name("image")
    imageContainerImageResponseAdapter.toJson(writer, value.image)
    writer.name("mapAction")
    nullableActionResponseAdapter.toJson(writer, value.mapAction)
    writer.endObject()
  }
}
