/*
 * Reads and writes PlayerImageContainerItemResponse as a JSON object with the keys
 * "thumbImageUrl", "image" and "highResImageUrl", where "image" fills the imageContainerResponse
 * property. Every field is optional: a missing key and a JSON null both leave the property null,
 * and unknown keys are skipped, so fromJson never reports a missing field. The nested image object
 * is handled by whatever adapter Moshi supplies for ImageContainerImageResponse. toJson emits all
 * three keys in the same fixed order.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlayerImageContainerItemResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayerImageContainerItemResponse>() {
    /**
     * This order fixes the indexes 0, 1 and 2 that the when in fromJson uses.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("thumbImageUrl", "image",
            "highResImageUrl")

    /**
     * Both URL fields share this adapter, since each one is a nullable String.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "thumbImageUrl")

    private val nullableImageContainerImageResponseAdapter: JsonAdapter<ImageContainerImageResponse?> = moshi.adapter(ImageContainerImageResponse::class.java,
            emptySet(), "imageContainerResponse")

    /**
     * 54 is the length of the built string: 21 for the prefix, 32 for the class name and one for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(54) {
            append("GeneratedJsonAdapter(").append("PlayerImageContainerItemResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): PlayerImageContainerItemResponse {
        var thumbImageUrl: String? = null
        var imageContainerResponse: ImageContainerImageResponse? = null
        var highResImageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> thumbImageUrl = this.nullableStringAdapter.fromJson(reader)
                1 -> imageContainerResponse = this.nullableImageContainerImageResponseAdapter.fromJson(reader)
                2 -> highResImageUrl = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, which leaves the caller's reader positioned just
        // after this object.
        reader.endObject()
        return PlayerImageContainerItemResponse(
            thumbImageUrl = thumbImageUrl,
            imageContainerResponse = imageContainerResponse,
            highResImageUrl = highResImageUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlayerImageContainerItemResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("thumbImageUrl")
        this.nullableStringAdapter.toJson(writer, value_.thumbImageUrl)
        writer.name("image")
        // A null field is written as JSON null, or dropped together with its name when the writer
        // does not serialize nulls.
        this.nullableImageContainerImageResponseAdapter.toJson(writer, value_.imageContainerResponse)
        writer.name("highResImageUrl")
        this.nullableStringAdapter.toJson(writer, value_.highResImageUrl)
        writer.endObject()
    }
}
