/*
 * Reads and writes BlockResponse as a JSON object with Moshi's streaming API. fromJson walks the
 * object's names, matches each one against options by index, and stores its value through one of
 * three delegate adapters held as fields. After the loop it builds the BlockResponse. toJson
 * writes the same three names in a fixed order using the same delegates.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BlockResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BlockResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("component", "content",
        "unhideId")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "component")

    private val nullableBlockContentResponseAdapter: JsonAdapter<BlockContentResponse?> =
            moshi.adapter(BlockContentResponse::class.java, emptySet(), "content")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "unhideId")

    override fun fromJson(reader: JsonReader): BlockResponse {
        var component: String? = null
        var content: BlockContentResponse? = null
        var unhideId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The index follows the order of names in options, so 0 means component. An
                // explicit null here throws at once, while a missing key is caught only after the
                // loop.
                0 -> component = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("component", "component", reader)
                1 -> content = nullableBlockContentResponseAdapter.fromJson(reader)
                // If a name repeats, the later value overwrites the earlier one.
                2 -> unhideId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing component fails the whole parse, while content and unhideId simply stay null
        // when absent.
        return BlockResponse(
            component = component ?: throw Util.missingProperty("component", "component", reader),
            content = content,
            unhideId = unhideId,
        )
    }

    override fun toJson(writer: JsonWriter, value_: BlockResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("component")
        stringAdapter.toJson(writer, value_.component)
        writer.name("content")
        nullableBlockContentResponseAdapter.toJson(writer, value_.content)
        writer.name("unhideId")
        nullableStringAdapter.toJson(writer, value_.unhideId)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("BlockResponse").append(')') }
}
