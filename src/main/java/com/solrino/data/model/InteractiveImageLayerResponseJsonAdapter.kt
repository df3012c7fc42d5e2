/*
 * Reads and writes InteractiveImageLayerResponse as a JSON object through Moshi. Names are matched
 * by their index in the options table, and each value goes to an adapter looked up once from the
 * shared Moshi instance. Unknown names are skipped. The title may be missing or null, while image
 * and pins must both appear with non-null values. toJson writes title, image and pins in that
 * order.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InteractiveImageLayerResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InteractiveImageLayerResponse>() {
  /**
   * This order fixes the indices 0, 1 and 2 that fromJson branches on. Reordering the list without
   * matching the branches would assign values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "image", "pins")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val imageContainerImageResponseAdapter: JsonAdapter<ImageContainerImageResponse> =
      moshi.adapter(ImageContainerImageResponse::class.java, emptySet(), "image")

  private val listOfInteractiveImagePinResponseAdapter:
      JsonAdapter<List<InteractiveImagePinResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      InteractiveImagePinResponse::class.java), emptySet(), "pins")

  override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("InteractiveImageLayerResponse").append(')')
      }

  override fun fromJson(reader: JsonReader): InteractiveImageLayerResponse {
    var title: String? = null
    var image: ImageContainerImageResponse? = null
    var pins: List<InteractiveImagePinResponse>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        // A JSON null for image or pins throws right away, naming the field and the reader path.
        1 -> image = imageContainerImageResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("image", "image", reader)
        2 -> pins = listOfInteractiveImagePinResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("pins", "pins", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked in argument order, so when both are missing the error names
    // image, not pins.
    return InteractiveImageLayerResponse(
        title = title,
        image = image ?: throw Util.missingProperty("image", "image", reader),
        pins = pins ?: throw Util.missingProperty("pins", "pins", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: InteractiveImageLayerResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("image")
    imageContainerImageResponseAdapter.toJson(writer, value.image)
    writer.name("pins")
    listOfInteractiveImagePinResponseAdapter.toJson(writer, value.pins)
    writer.endObject()
  }
}
