/*
 * Reads and writes NavBarResponse as a JSON object whose only known key is tabs, passing the array
 * to a Moshi list adapter for NavBarTabResponse. Other keys are skipped with their values, and an
 * absent or null tabs leaves the list null.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NavBarResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NavBarResponse>() {
    /**
     * Index 0 of these options is the tabs branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tabs")

    private val nullableListOfNavBarTabResponseAdapter: JsonAdapter<List<NavBarTabResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            NavBarTabResponse::class.java), emptySet(), "tabs")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): NavBarResponse {
        var tabs: List<NavBarTabResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tabs = nullableListOfNavBarTabResponseAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NavBarResponse(
            tabs = tabs
        )
    }


    /**
     * A null value is rejected. tabs is always named, so a null list is written as a JSON null
     * unless the writer is set not to serialize nulls.
     */
    override fun toJson(writer: JsonWriter, value: NavBarResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tabs")
        nullableListOfNavBarTabResponseAdapter.toJson(writer, value.tabs)
        writer.endObject()
    }


    override fun toString(): String {
        // 36 = 21 prefix characters + 14 for NavBarResponse + 1 closing parenthesis.
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("NavBarResponse").append(')')
        }
    }
}
