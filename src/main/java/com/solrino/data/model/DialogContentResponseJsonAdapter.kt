/*
 * Reads and writes a DialogContentResponse as a JSON object with the optional keys buttons, icon
 * and message. fromJson matches names by their index in options, fills three locals and builds the
 * response after endObject. Unknown keys are skipped, and a repeated key keeps its last value.
 * toJson writes all three keys in the same order.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class DialogContentResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DialogContentResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("buttons", "icon", "message")

    private val nullableListOfButtonResponseAdapter: JsonAdapter<List<ButtonResponse>?> =
        moshi.adapter<List<ButtonResponse>?>(
        Types.newParameterizedType(MutableList::class.java, ButtonResponse::class.java), emptySet(), "buttons")

    /**
     * One string adapter, requested under the name icon, serves both icon and message.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "icon")

    override fun fromJson(reader: JsonReader): DialogContentResponse {
        reader.beginObject()
        var buttons: List<ButtonResponse>? = null
        var icon: String? = null
        var message: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> buttons = nullableListOfButtonResponseAdapter.fromJson(reader)

                1 -> icon = nullableStringAdapter.fromJson(reader)

                2 -> message = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Calling skipValue after skipName discards the unknown key's entire value, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return DialogContentResponse(buttons = buttons, icon = icon, message = message)
    }

    /**
     * Null fields are passed to the nullable adapters rather than left out, and the writer's
     * serializeNulls setting decides whether their keys appear in the output.
     */
    override fun toJson(writer: JsonWriter, value_: DialogContentResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("buttons")
        nullableListOfButtonResponseAdapter.toJson(writer, value_.buttons)

        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)

        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    /**
     * 43 is the exact length of the result: 21 + 21 + 1.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("DialogContentResponse").append(')')
    }
}
