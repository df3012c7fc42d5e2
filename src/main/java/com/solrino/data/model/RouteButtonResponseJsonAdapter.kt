/*
 * Converts RouteButtonResponse to and from JSON with Moshi's streaming reader and writer,
 * delegating the list itself to a BlockResponse list adapter. Reading walks the object's keys,
 * keeps only blocks and skips every other key. Writing always emits a blocks key, even when its
 * value is null.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RouteButtonResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RouteButtonResponse>() {
    private val options = JsonReader.Options.of("blocks")
    private val nullableListOfBlockResponseAdapter: JsonAdapter<List<BlockResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java, BlockResponse::class.java), emptySet(), "blocks")

    override fun fromJson(reader: JsonReader): RouteButtonResponse {
        var blocks: List<BlockResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for blocks and -1 for unknown keys, whose name and value are
            // both skipped; a repeated blocks key replaces the earlier value.
            when (reader.selectName(options)) {
                0 -> blocks = nullableListOfBlockResponseAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RouteButtonResponse(
            blocks = blocks
        )
    }

    override fun toJson(writer: JsonWriter, value: RouteButtonResponse?) {
        // A null value is rejected; wrapping the adapter with nullSafe() lets it write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("blocks")
        nullableListOfBlockResponseAdapter.toJson(writer, value.blocks)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RouteButtonResponse)"
}
