/*
 * Converts between JSON objects and InteractiveMapSearchPageItemResponse using Moshi. The
 * constructor gets one nullable adapter for each value type from the Moshi instance, and both
 * fromJson and toJson pass every property through those adapters. Reading accepts the object's
 * names in any order by matching them against the options table. Writing always emits all five
 * names in a fixed order. Every property is nullable, so no key is required on input.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InteractiveMapSearchPageItemResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InteractiveMapSearchPageItemResponse>() {
    /**
     * The position of each name here sets the index that selectName returns in fromJson: title is
     * 0 and marker is 4. Reordering this list without also changing the when branches would put
     * values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
      "title",
      "subtitle",
      "imageUrl",
      "action",
      "marker",
    )

    /**
     * A single adapter serves all three string properties: title, subtitle and imageUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?>

    private val nullableActionResponseAdapter: JsonAdapter<ActionResponse?>

    private val nullableMarkerResponseAdapter: JsonAdapter<MarkerResponse?>

    init {
        this.nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "title")

        this.nullableActionResponseAdapter = moshi.adapter<ActionResponse?>(ActionResponse::class.java, emptySet(), "action")

        this.nullableMarkerResponseAdapter = moshi.adapter<MarkerResponse?>(MarkerResponse::class.java, emptySet(), "marker")

    }

    override fun fromJson(reader: JsonReader): InteractiveMapSearchPageItemResponse {
        // Each slot starts as null, so a key that is absent leaves its property null. If a key
        // appears twice, the later value overwrites the earlier one.
        var title: String? = null
        var subtitle: String? = null
        var imageUrl: String? = null
        var action: ActionResponse? = null
        var marker: MarkerResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> title = this.nullableStringAdapter.fromJson(reader)
                1 -> subtitle = this.nullableStringAdapter.fromJson(reader)
                2 -> imageUrl = this.nullableStringAdapter.fromJson(reader)
                3 -> action = this.nullableActionResponseAdapter.fromJson(reader)
                4 -> marker = this.nullableMarkerResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value has to be skipped along with the name; otherwise the next
                    // selectName call would land on a value instead of a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InteractiveMapSearchPageItemResponse(
            title = title,
            subtitle = subtitle,
            imageUrl = imageUrl,
            action = action,
            marker = marker,
        )
    }

    override fun toJson(writer: JsonWriter, value_: InteractiveMapSearchPageItemResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        // Every name is written even when its value is null; the writer's serializeNulls setting
        // decides whether that pair is kept or dropped.
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        this.nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("imageUrl")
        this.nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("action")
        this.nullableActionResponseAdapter.toJson(writer, value_.action)
        writer.name("marker")
        this.nullableMarkerResponseAdapter.toJson(writer, value_.marker)
        writer.endObject()
    }

    /**
     * The capacity of 58 is the exact length of the text: 21 characters for the prefix including
     * its parenthesis, 36 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(InteractiveMapSearchPageItemResponse)")
    }
}
