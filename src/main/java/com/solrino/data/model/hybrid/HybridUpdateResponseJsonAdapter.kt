/*
 * Reads and writes HybridUpdateResponse, whose single updates key holds a list of
 * HybridUpdateItem. Each element is parsed by the adapter Moshi supplies for that type, and
 * unknown keys are skipped.
 */
package com.solrino.data.model.hybrid

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Moshi adapter for HybridUpdateResponse
 */
class HybridUpdateResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HybridUpdateResponse>() {

    private val options = JsonReader.Options.of("updates")
    private val nullableListOfHybridUpdateItemAdapter: JsonAdapter<List<HybridUpdateItem>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, HybridUpdateItem::class.java),
            emptySet(),
            "updates"
        )

    override fun fromJson(reader: JsonReader): HybridUpdateResponse {
        var updates: List<HybridUpdateItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, so a JSON null and an absent key both yield updates
                // = null, and neither case throws.
                0 -> updates = nullableListOfHybridUpdateItemAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The response is built without any required-field checks, so an empty object gives a
        // response whose updates is null.
        return HybridUpdateResponse(updates = updates)
    }

    override fun toJson(writer: JsonWriter, value: HybridUpdateResponse?) {
        // Null input throws; wrap the adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("updates")
        nullableListOfHybridUpdateItemAdapter.toJson(writer, value.updates)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("HybridUpdateResponse").append(')')
    }
}
