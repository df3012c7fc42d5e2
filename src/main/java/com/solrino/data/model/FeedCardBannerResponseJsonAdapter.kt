/*
 * Reads and writes a FeedCardBannerResponse as a JSON object of six keys, each value handled by an
 * adapter taken from Moshi at construction. fromJson collects the values into nullable locals
 * while walking the object and then builds the response. image is the one required key, and it is
 * checked at two points, described below. toJson writes all six keys in the order of options.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class FeedCardBannerResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FeedCardBannerResponse>() {
    /**
     * fromJson's when branches depend on this index order: 0 is title, 4 is image, 5 is analytics
     * and -1 is any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "actionText",
        "action", "image", "analytics")

    /**
     * Shared by title, description and actionText, which are all nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableActionResponseAdapter: JsonAdapter<ActionResponse?> =
        moshi.adapter(ActionResponse::class.java, emptySet(), "action")

    private val imageContainerImageResponseAdapter: JsonAdapter<ImageContainerImageResponse> =
        moshi.adapter(ImageContainerImageResponse::class.java, emptySet(), "image")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter<Map<String,
            String>?>(
        Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), emptySet(),
        "analytics")

    override fun fromJson(reader: JsonReader): FeedCardBannerResponse {
        reader.beginObject()
        var title: String? = null
        var description: String? = null
        var actionText: String? = null
        var action: ActionResponse? = null
        var image: ImageContainerImageResponse? = null
        var analytics: Map<String, String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)

                1 -> description = nullableStringAdapter.fromJson(reader)

                2 -> actionText = nullableStringAdapter.fromJson(reader)

                3 -> action = nullableActionResponseAdapter.fromJson(reader)

                // An explicit null for image fails right here through Util.unexpectedNull; for
                // example, {"image": null} throws before the rest of the object is read.
                4 -> image = imageContainerImageResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "image", "image", reader)

                5 -> analytics = nullableMapOfStringStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader on the next key,
                    // however deeply the skipped value is nested.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing image key leaves the local null, so {"title": "x"} gets this far and then
        // fails through Util.missingProperty. The two checks tell an absent key apart from a null
        // one.
        return FeedCardBannerResponse(
            title = title,
            description = description,
            actionText = actionText,
            action = action,
            image = image ?: throw Util.missingProperty("image", "image", reader),
            analytics = analytics
        )
    }

    override fun toJson(writer: JsonWriter, value_: FeedCardBannerResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)

        writer.name("actionText")
        nullableStringAdapter.toJson(writer, value_.actionText)

        writer.name("action")
        nullableActionResponseAdapter.toJson(writer, value_.action)

        writer.name("image")
        imageContainerImageResponseAdapter.toJson(writer, value_.image)

        writer.name("analytics")
        nullableMapOfStringStringAdapter.toJson(writer, value_.analytics)
        writer.endObject()
    }

    /**
     * 44 is 21 for the prefix, 22 for the type name and 1 for the bracket.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("FeedCardBannerResponse").append(')')
    }
}
