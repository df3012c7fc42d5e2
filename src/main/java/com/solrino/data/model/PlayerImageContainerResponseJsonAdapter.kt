/*
 * Converts PlayerImageContainerResponse to and from a JSON object that holds an optional "sid"
 * string and an optional "items" array. Reading walks the object key by key, sends each recognized
 * key to its adapter and skips the rest. It then builds the response from whatever it found, with
 * null for anything absent. Writing emits "sid" and then "items", and it throws when handed a null
 * response.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PlayerImageContainerResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayerImageContainerResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sid", "items")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "sid")

    /**
     * Types.newParameterizedType builds the generic List<PlayerImageContainerItemResponse> type,
     * which List::class.java alone cannot express, so that Moshi can choose an adapter for the
     * elements. A JSON null array yields null, not an empty list.
     */
    private val nullableListOfPlayerImageContainerItemResponseAdapter: JsonAdapter<List<PlayerImageContainerItemResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            PlayerImageContainerItemResponse::class.java), emptySet(), "items")

    /**
     * The capacity 50 matches the result: a 21-character prefix, a 28-character class name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("PlayerImageContainerResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): PlayerImageContainerResponse {
        var sid: String? = null
        var items: List<PlayerImageContainerItemResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> sid = this.nullableStringAdapter.fromJson(reader)
                // Each array element is decoded by the element adapter, so an exception from one
                // malformed item propagates and fails the whole response.
                1 -> items = this.nullableListOfPlayerImageContainerItemResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PlayerImageContainerResponse(
            sid = sid,
            items = items
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlayerImageContainerResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sid")
        this.nullableStringAdapter.toJson(writer, value_.sid)
        writer.name("items")
        this.nullableListOfPlayerImageContainerItemResponseAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
