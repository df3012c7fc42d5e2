/*
 * Reads and writes NavBarTabResponse, whose three properties action, label and id are all
 * required. fromJson stores each known key in a nullable local as it appears and skips unknown
 * ones. A JSON null for a known key fails at once, while a key that never appears fails only after
 * the object closes, when the constructor arguments are checked. label and id share one string
 * adapter.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NavBarTabResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NavBarTabResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("action",
            "label",
            "id")

    private val actionResponseAdapter: JsonAdapter<ActionResponse> =
        moshi.adapter(ActionResponse::class.java, emptySet(), "action")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "label")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): NavBarTabResponse {
        var action: ActionResponse? = null
        var label: String? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    action = actionResponseAdapter.fromJson(reader)
                    // Rejects an explicit null right away, naming the property and the reader's
                    // path in the exception.
                    if (action == null) {
                        throw Util.unexpectedNull("action", "action", reader)
                    }
                }
                1 -> {
                    label = stringAdapter.fromJson(reader)
                    if (label == null) {
                        throw Util.unexpectedNull("label", "label", reader)
                    }
                }
                2 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each elvis catches a key that never appeared in the object; for {"label":"a","id":"b"}
        // action is still null here, so missingProperty is thrown for action.
        return NavBarTabResponse(
            action = action ?: throw Util.missingProperty("action", "action", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }


    /**
     * All three values are non-null, so every key is written with a real value.
     */
    override fun toJson(writer: JsonWriter, value: NavBarTabResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        actionResponseAdapter.toJson(writer, value.action)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }


    override fun toString(): String {
        // 39 = 21 prefix characters + 17 for NavBarTabResponse + 1 closing parenthesis.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("NavBarTabResponse").append(')')
        }
    }
}
