/*
 * Converts ContextMenuResponse to and from a JSON object for Moshi. The constructor fetches a
 * String delegate and a Boolean delegate from the given Moshi once. fromJson reads the keys in any
 * order into locals and then builds the response. toJson writes all four keys in a fixed order. No
 * key is required, and unknown keys are skipped.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Json Adapter to tell Moshi how to serialize/deserialize a [ContextMenuResponse].
 */
class ContextMenuResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContextMenuResponse>() {
    /**
     * Positions 0 to 3 here are the indexes selectName returns in fromJson, so reordering these
     * names requires reordering the branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("sid", "shareUrl", "isFavorite", "canDelete")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "sid",
        )

    /**
     * javaObjectType asks for the boxed Boolean adapter, which accepts a JSON null, rather than
     * the primitive one; it serves both isFavorite and canDelete.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isFavorite",
        )

    override fun toString(): String {
        // 41 is the exact length: 21 for the prefix, 19 for the type name and 1 for the
        // parenthesis.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("ContextMenuResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ContextMenuResponse {
        var sid: String? = null
        var shareUrl: String? = null
        var isFavorite: Boolean? = null
        var canDelete: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sid = nullableStringAdapter.fromJson(reader)
                1 -> shareUrl = nullableStringAdapter.fromJson(reader)
                2 -> isFavorite = nullableBooleanAdapter.fromJson(reader)
                3 -> canDelete = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so the name is skipped before
                    // its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContextMenuResponse(
            sid = sid,
            shareUrl = shareUrl,
            isFavorite = isFavorite,
            canDelete = canDelete
        )
    }

    override fun toJson(
        writer: JsonWriter,
        response: ContextMenuResponse?,
    ) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sid")
        nullableStringAdapter.toJson(writer, response.sid)
        writer.name("shareUrl")
        nullableStringAdapter.toJson(writer, response.shareUrl)
        writer.name("isFavorite")
        nullableBooleanAdapter.toJson(writer, response.isFavorite)
        writer.name("canDelete")
        nullableBooleanAdapter.toJson(writer, response.canDelete)
        writer.endObject()
    }
}
