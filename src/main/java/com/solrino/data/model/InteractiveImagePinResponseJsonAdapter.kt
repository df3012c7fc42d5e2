/*
 * Reads and writes InteractiveImagePinResponse as a JSON object through Moshi. fromJson accepts
 * names in any order, selects each by its index in the options table, and collects the values in
 * nullable locals. It builds the response only after endObject and fails on any required field
 * still unset. image, x, y and action are required and may not be JSON null, while analytics may
 * be absent or null. toJson writes all five names in a fixed order.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InteractiveImagePinResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InteractiveImagePinResponse>() {
  /**
   * Indices 0 to 4 follow this order and must stay in step with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image", "x", "y", "action",
      "analytics")

  private val imageContainerImageResponseAdapter: JsonAdapter<ImageContainerImageResponse> =
      moshi.adapter(ImageContainerImageResponse::class.java, emptySet(), "image")

  /**
   * Although this lookup is labelled x, the same adapter also reads and writes y.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "x")

  private val actionResponseAdapter: JsonAdapter<ActionResponse> =
      moshi.adapter(ActionResponse::class.java, emptySet(), "action")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "analytics")

  override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("InteractiveImagePinResponse").append(')')
      }

  override fun fromJson(reader: JsonReader): InteractiveImagePinResponse {
    var image: ImageContainerImageResponse? = null
    var x: Long? = null
    var y: Long? = null
    var action: ActionResponse? = null
    var analytics: Map<String, String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> image = imageContainerImageResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("image", "image", reader)
        1 -> x = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("x", "x", reader)
        2 -> y = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("y", "y", reader)
        3 -> action = actionResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("action", "action", reader)
        4 -> analytics = nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in argument order, so if image and x are both missing, the thrown error names
    // image.
    return InteractiveImagePinResponse(
        image = image ?: throw Util.missingProperty("image", "image", reader),
        x = x ?: throw Util.missingProperty("x", "x", reader),
        y = y ?: throw Util.missingProperty("y", "y", reader),
        action = action ?: throw Util.missingProperty("action", "action", reader),
        analytics = analytics
    )
  }

  override fun toJson(writer: JsonWriter, value: InteractiveImagePinResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    imageContainerImageResponseAdapter.toJson(writer, value.image)
    writer.name("x")
    longAdapter.toJson(writer, value.x)
    writer.name("y")
    longAdapter.toJson(writer, value.y)
    writer.name("action")
    actionResponseAdapter.toJson(writer, value.action)
    writer.name("analytics")
    // A null analytics map is passed on as null. Whether its name then appears depends on the
    // writer's serializeNulls setting.
    nullableMapOfStringStringAdapter.toJson(writer, value.analytics)
    writer.endObject()
  }
}
