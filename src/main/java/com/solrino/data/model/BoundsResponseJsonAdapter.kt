/*
 * Converts between JSON objects and BoundsResponse, in which both corners are required
 * LocationPointResponse values decoded by one shared nested adapter. fromJson walks the object's
 * keys and stores each recognized corner. It builds the result only after the whole object has
 * been read, so the keys may come in either order. toJson writes both corners in a fixed order,
 * southWest then northEast.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ClassJsonAdapter for [BoundsResponse]
 *
 */
internal class BoundsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BoundsResponse>() {

    /**
     * Positions in this list are the indices that selectName returns, so 0 must stay southWest and
     * 1 must stay northEast to match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("southWest", "northEast")
    private val locationPointResponseAdapter: JsonAdapter<LocationPointResponse> =
        moshi.adapter(
            LocationPointResponse::class.java, emptySet(), "southWest"
        )


    override fun fromJson(reader: JsonReader): BoundsResponse {
        var southWest: LocationPointResponse? = null
        var northEast: LocationPointResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails at once with the property name and reader path.
                    // A repeated key overwrites the corner read earlier.
                    southWest = locationPointResponseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "southWest", "southWest",
                                reader
                            )
                }

                1 -> {
                    northEast = locationPointResponseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "northEast", "northEast",
                                reader
                            )
                }

                -1 -> {
                    // Skip unrecognized name and value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A corner that never appeared is still null here and fails as a missing property; for
        // example, an object holding only southWest throws for northEast.
        return BoundsResponse(
            southWest
                ?: throw Util.missingProperty(
                    "southWest", "southWest",
                    reader
                ),
            northEast
                ?: throw Util.missingProperty(
                    "northEast", "northEast",
                    reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value_: BoundsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("southWest")
        locationPointResponseAdapter.toJson(writer, value_.southWest)
        writer.name("northEast")
        locationPointResponseAdapter.toJson(writer, value_.northEast)
        writer.endObject()
    }


    /**
     * Capacity 36 is the exact length of the result: 21 characters for the prefix, 14 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString() = buildString(capacity = 36) {
        append("GeneratedJsonAdapter(").append("BoundsResponse").append(')')
    }
}
