/*
 * Reads and writes ActionBarResponse JSON with Moshi. The options table resolves the three known
 * keys, and one delegate adapter per field type parses or writes each value. fromJson collects
 * values into locals and builds the object once the JSON object closes. toJson emits each of the
 * three names in a fixed order, with each value going through its delegate.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ActionBarResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ActionBarResponse>() {
    /**
     * selectName returns a key's position in this list, so this order must match the 0, 1 and 2
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("shareUrl", "favorite", "searchBar")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "shareUrl")

    /**
     * javaObjectType requests the boxed Boolean, so the field can hold null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "favorite")

    private val nullableSearchBarResponseAdapter: JsonAdapter<SearchBarResponse?> =
        moshi.adapter(SearchBarResponse::class.java, emptySet(), "searchBar")



    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ActionBarResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ActionBarResponse {
        var shareUrl: String? = null
        var favorite: Boolean? = null
        var searchBar: SearchBarResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A known key yields 0 to 2, and any other key yields -1 without being consumed, which
            // is why the name and its value are both skipped. If a key repeats, the later value
            // overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> shareUrl = nullableStringAdapter.fromJson(reader)
                1 -> favorite = nullableBooleanAdapter.fromJson(reader)
                2 -> searchBar = nullableSearchBarResponseAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appears leaves its local at null, so {} produces an ActionBarResponse
        // whose three fields are all null.
        return ActionBarResponse(
            shareUrl = shareUrl,
            favorite = favorite,
            searchBar = searchBar,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ActionBarResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shareUrl")
        nullableStringAdapter.toJson(writer, value_.shareUrl)
        writer.name("favorite")
        nullableBooleanAdapter.toJson(writer, value_.favorite)
        writer.name("searchBar")
        nullableSearchBarResponseAdapter.toJson(writer, value_.searchBar)
        writer.endObject()
    }
}
