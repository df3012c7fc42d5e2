/*
 * Reads and writes TimelineFullScreenResponse as JSON with Moshi, handling description, title,
 * subtitle, a timeline block and an image. The three text fields are optional, while timeline and
 * image are required: fromJson throws if either one is null in the input or never appears. Nested
 * objects go to the BlockContentResponse and ImageContainerImageResponse adapters taken from the
 * same Moshi instance, so their own parsing rules apply inside this object.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TimelineFullScreenResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TimelineFullScreenResponse>() {
  /**
   * This order sets the indices 0 to 4 that the when branches in fromJson rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "title", "subtitle",
      "timeline", "image")

  /**
   * This one adapter is shared by description, title and subtitle.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val blockContentResponseAdapter: JsonAdapter<BlockContentResponse> =
      moshi.adapter(BlockContentResponse::class.java, emptySet(), "timeline")

  private val imageContainerImageResponseAdapter: JsonAdapter<ImageContainerImageResponse> =
      moshi.adapter(ImageContainerImageResponse::class.java, emptySet(), "image")

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("TimelineFullScreenResponse").append(')') }

  public override fun fromJson(reader: JsonReader): TimelineFullScreenResponse {
    var description: String? = null
    var title: String? = null
    var subtitle: String? = null
    var timeline: BlockContentResponse? = null
    var image: ImageContainerImageResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> description = this.nullableStringAdapter.fromJson(reader)
        1 -> title = this.nullableStringAdapter.fromJson(reader)
        2 -> subtitle = this.nullableStringAdapter.fromJson(reader)
        // An explicit null timeline fails at once, with an error that names the property and the
        // reader's path.
        3 -> timeline = this.blockContentResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("timeline", "timeline", reader)
        4 -> image = this.imageContainerImageResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("image", "image", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field that is still null after the loop was absent from the input, so
    // missingProperty is thrown instead of building the object.
    return TimelineFullScreenResponse(
        description = description,
        title = title,
        subtitle = subtitle,
        timeline = timeline ?: throw Util.missingProperty("timeline", "timeline", reader),
        image = image ?: throw Util.missingProperty("image", "image", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TimelineFullScreenResponse?) {
    // Null input is refused; wrap the adapter with nullSafe to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    this.nullableStringAdapter.toJson(writer, value_.description)
    writer.name("title")
    this.nullableStringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    this.nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("timeline")
    this.blockContentResponseAdapter.toJson(writer, value_.timeline)
    writer.name("image")
    this.imageContainerImageResponseAdapter.toJson(writer, value_.image)
    writer.endObject()
  }
}
