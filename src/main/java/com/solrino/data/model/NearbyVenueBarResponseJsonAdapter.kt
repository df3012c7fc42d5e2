/*
 * Reads and writes NearbyVenueBarResponse as an object with the optional keys sid and venueName,
 * using one nullable string adapter for both. Unknown keys are skipped with their values, a
 * repeated key keeps its last value, and missing or null keys leave null.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NearbyVenueBarResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NearbyVenueBarResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sid", "venueName")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sid")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): NearbyVenueBarResponse {
        var sid: String? = null
        var venueName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for sid and 1 for venueName, following the order of the options
            // list.
            when (reader.selectName(options)) {
                0 -> sid = nullableStringAdapter.fromJson(reader)
                1 -> venueName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NearbyVenueBarResponse(sid = sid, venueName = venueName)
    }

    /**
     * Throws on a null value; both keys are always named on output.
     */
    override fun toJson(writer: JsonWriter, value: NearbyVenueBarResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sid")
        nullableStringAdapter.toJson(writer, value.sid)
        writer.name("venueName")
        nullableStringAdapter.toJson(writer, value.venueName)
        writer.endObject()
    }

    override fun toString(): String {
        // 44 = 21 prefix characters + 22 for NearbyVenueBarResponse + 1 closing parenthesis.
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("NearbyVenueBarResponse").append(')')
        }
    }
}
