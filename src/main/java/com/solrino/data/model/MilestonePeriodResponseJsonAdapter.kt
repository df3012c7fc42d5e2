/*
 * Reads and writes MilestonePeriodResponse in the same way as the media player adapter: six keys
 * matched by index in fromJson and written in the same order by toJson. Both image keys share one
 * delegate, and unknown keys are skipped when reading.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MilestonePeriodResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MilestonePeriodResponse>() {
    /**
     * Indices 0 to 5 in this order are what the when branches in fromJson match; title is 0 and
     * analytics is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title",
        "imageSmall",
        "image",
        "date",
        "description",
        "analytics")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(), "title")

    /**
     * Shared by imageSmall and image, since both decode to ImageContainerImageResponse.
     */
    private val nullableImageContainerImageResponseAdapter:
            JsonAdapter<ImageContainerImageResponse?> =
        moshi.adapter(ImageContainerImageResponse::class.java, setOf(), "imageSmall")

    private val nullableMapOfStringStringAdapter:
            JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java,
            String::class.java,
            String::class.java),
            setOf(), "analytics")

    /**
     * Capacity 45 is the exact result length: 21 for GeneratedJsonAdapter(, 23 for
     * MilestonePeriodResponse and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(").append("MilestonePeriodResponse").append(')')
        }

    /**
     * Absent keys leave their local null and a repeated key keeps the last value; for
     * {"title":"T","x":[1]} the result has title T and every other property null, with the array
     * under x skipped whole.
     */
    override fun fromJson(reader: JsonReader): MilestonePeriodResponse {
        reader.beginObject()
        var _title: String? = null
        var _imageSmall: ImageContainerImageResponse? = null
        var _image: ImageContainerImageResponse? = null
        var _date: String? = null
        var _description: String? = null
        var _analytics: Map<String, String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _title = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    _imageSmall = nullableImageContainerImageResponseAdapter.fromJson(reader)
                }

                2 -> {
                    _image = nullableImageContainerImageResponseAdapter.fromJson(reader)
                }

                3 -> {
                    _date = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    _description = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    _analytics = nullableMapOfStringStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Must run after the loop so the reader leaves this object and the caller can go on with
        // the enclosing JSON.
        reader.endObject()
        return MilestonePeriodResponse(
            _title,
            _imageSmall,
            _image,
            _date,
            _description,
            _analytics,
        )
    }

    /**
     * Throws for a null response instead of writing JSON null; every property, null or not, is
     * handed to its delegate under its key.
     */
    override fun toJson(writer: JsonWriter, response: MilestonePeriodResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, response.title)
        writer.name("imageSmall")
        nullableImageContainerImageResponseAdapter.toJson(writer, response.imageSmall)
        writer.name("image")
        nullableImageContainerImageResponseAdapter.toJson(writer, response.image)
        writer.name("date")
        nullableStringAdapter.toJson(writer, response.date)
        writer.name("description")
        nullableStringAdapter.toJson(writer, response.description)
        writer.name("analytics")
        nullableMapOfStringStringAdapter.toJson(writer, response.analytics)
        writer.endObject()
    }
}
