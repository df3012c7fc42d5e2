/*
 * Reads and writes a FullScreenResponse as a JSON object with three optional parts, timeline,
 * interactiveImage and info. Each part is delegated to its own adapter from Moshi. fromJson fills
 * whichever parts appear, skips unknown keys and builds the response after the object closes.
 * toJson writes all three keys in the same order. An empty object gives a response with all three
 * parts null.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class FullScreenResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FullScreenResponse>() {
    /**
     * The JSON key is info while the matching property is infoPage. Index 2 links the two in
     * fromJson, and toJson writes the key back as info.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timeline", "interactiveImage", "info")

    private val nullableTimelineFullScreenResponseAdapter: JsonAdapter<TimelineFullScreenResponse?> =
        moshi.adapter(TimelineFullScreenResponse::class.java, emptySet(), "timeline")

    private val nullableInteractiveImageFullScreenResponseAdapter: JsonAdapter<InteractiveImageFullScreenResponse?> =
        moshi.adapter(InteractiveImageFullScreenResponse::class.java, emptySet(), "interactiveImage")

    private val nullableInfoPageFullScreenResponseAdapter: JsonAdapter<InfoPageFullScreenResponse?> =
        moshi.adapter(InfoPageFullScreenResponse::class.java, emptySet(), "infoPage")

    override fun fromJson(reader: JsonReader): FullScreenResponse {
        reader.beginObject()
        var timeline: TimelineFullScreenResponse? = null
        var interactiveImage: InteractiveImageFullScreenResponse? = null
        var infoPage: InfoPageFullScreenResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> timeline = nullableTimelineFullScreenResponseAdapter.fromJson(reader)

                1 -> interactiveImage = nullableInteractiveImageFullScreenResponseAdapter.fromJson(reader)

                // A repeated key overwrites the earlier value here, as in the other branches.
                2 -> infoPage = nullableInfoPageFullScreenResponseAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The values are passed by position, so they rely on the constructor taking timeline,
        // interactiveImage and infoPage in that order.
        return FullScreenResponse(
            timeline,
            interactiveImage,
            infoPage
        )
    }

    override fun toJson(writer: JsonWriter, value_: FullScreenResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timeline")
        nullableTimelineFullScreenResponseAdapter.toJson(writer, value_.timeline)

        writer.name("interactiveImage")
        nullableInteractiveImageFullScreenResponseAdapter.toJson(writer, value_.interactiveImage)

        writer.name("info")
        nullableInfoPageFullScreenResponseAdapter.toJson(writer, value_.infoPage)
        writer.endObject()
    }

    /**
     * 40 is 21 + 18 + 1, the exact length of the result.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("FullScreenResponse").append(')')
    }
}
