/*
 * Reads and writes BespokeTourTilesScreenResponse as JSON. fromJson gathers the four keys into
 * locals, skips unknown keys and requires "tiles". The three analytics maps share a single
 * Map<String, String> adapter. toJson writes every key, in options order.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BespokeTourTilesScreenResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BespokeTourTilesScreenResponse>() {
    /**
     * selectName returns indexes 0 to 3 in this order, and the when branches in fromJson depend on
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "tiles", "pageAnalytics",
        "nextButtonAnalytics", "closeButtonAnalytics",
    )

    /**
     * Built from List and ListItemResponse with Types.newParameterizedType, so Moshi resolves a
     * list adapter for that element type.
     */
    private val listOfListItemResponseAdapter: JsonAdapter<List<ListItemResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ListItemResponse::class.java,
            ),
            emptySet(), "tiles",
        )

    /**
     * A single instance serves pageAnalytics, nextButtonAnalytics and closeButtonAnalytics, since
     * all three are typed Map<String, String>?.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java, String::class.java,
                String::class.java,
            ),
            emptySet(), "pageAnalytics",
        )

    /**
     * The capacity of 52 is 21 + 30 + 1: "GeneratedJsonAdapter(", then
     * "BespokeTourTilesScreenResponse", then ")".
     */
    override fun toString(): String =
        buildString(52) {
            append("GeneratedJsonAdapter(")
            append("BespokeTourTilesScreenResponse")
            append(')')
        }

    /**
     * Missing and null analytics keys both stay null; a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): BespokeTourTilesScreenResponse {
        var tiles: List<ListItemResponse>? = null
        var pageAnalytics: Map<String, String>? = null
        var nextButtonAnalytics: Map<String, String>? = null
        var closeButtonAnalytics: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for "tiles" is rejected here, before the rest of the object
                    // is read.
                    tiles = listOfListItemResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tiles", "tiles", reader)
                }
                1 -> pageAnalytics = nullableMapOfStringStringAdapter.fromJson(reader)
                2 -> nextButtonAnalytics = nullableMapOfStringStringAdapter.fromJson(reader)
                3 -> closeButtonAnalytics = nullableMapOfStringStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown key: its name and its value are both skipped so the loop stays
                    // aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws if "tiles" never appeared; {"pageAnalytics": {}} alone would fail here.
        return BespokeTourTilesScreenResponse(
            tiles = tiles ?: throw Util.missingProperty("tiles", "tiles", reader),
            pageAnalytics = pageAnalytics,
            nextButtonAnalytics = nextButtonAnalytics,
            closeButtonAnalytics = closeButtonAnalytics,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BespokeTourTilesScreenResponse?,
    ) {
        // A null top-level value is rejected; wrapping the adapter with nullSafe() is the way to
        // write null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap " +
                    "in .nullSafe() to write nullable values.",
            )
        }
        // Writes all four names each time, with null maps handed to the shared map adapter as
        // null.
        writer.beginObject()
        writer.name("tiles")
        listOfListItemResponseAdapter.toJson(writer, value_.tiles)

        writer.name("pageAnalytics")
        nullableMapOfStringStringAdapter.toJson(writer, value_.pageAnalytics)

        writer.name("nextButtonAnalytics")
        nullableMapOfStringStringAdapter.toJson(writer, value_.nextButtonAnalytics)

        writer.name("closeButtonAnalytics")
        nullableMapOfStringStringAdapter.toJson(writer, value_.closeButtonAnalytics)

        writer.endObject()
    }
}
