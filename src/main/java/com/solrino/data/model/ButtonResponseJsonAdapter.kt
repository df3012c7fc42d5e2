package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * ClassJsonAdapter for [ButtonResponse]
 *
 */
internal class ButtonResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ButtonResponse>() {

    /**
     * Index order must match the when branches in fromJson: type is 0 and analytics is 6.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "type", "action", "icon", "text", "size", "id", "analytics"
        )
    /**
     * One nullable string adapter serves type, icon, text, size and id.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")
    private val nullableActionResponseAdapter: JsonAdapter<ActionResponse?> =
        moshi.adapter(ActionResponse::class.java, emptySet(), "action")
    /**
     * Built for a parameterized map type whose keys and values are both strings.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java, String::class.java
            ), emptySet(), "analytics"
        )


    override fun fromJson(reader: JsonReader): ButtonResponse {
        var type: String? = null
        var action: ActionResponse? = null
        var icon: String? = null
        var text: String? = null
        var size: String? = null
        var id: String? = null
        var analytics: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An absent key and an explicit JSON null both end up as null. A duplicate key keeps
            // the last value read.
            when (reader.selectName(options)) {
                0 -> type = nullableStringAdapter.fromJson(reader)
                1 -> action = nullableActionResponseAdapter.fromJson(reader)
                2 -> icon = nullableStringAdapter.fromJson(reader)
                3 -> text = nullableStringAdapter.fromJson(reader)
                4 -> size = nullableStringAdapter.fromJson(reader)
                5 -> id = nullableStringAdapter.fromJson(reader)
                6 -> analytics = nullableMapOfStringStringAdapter.fromJson(reader)
                -1 -> {
                    // Skip unrecognized name and value
                    reader.skipName()
                    // skipValue drops a nested object or array whole, so unknown fields of any
                    // shape are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ButtonResponse(
            type = type,
            action = action,
            icon = icon,
            text = text,
            size = size,
            id = id,
            analytics = analytics
        )
    }

    override fun toJson(writer: JsonWriter, value_: ButtonResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, and whether a null one appears in the output depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("action")
        nullableActionResponseAdapter.toJson(writer, value_.action)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("size")
        nullableStringAdapter.toJson(writer, value_.size)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("analytics")
        nullableMapOfStringStringAdapter.toJson(writer, value_.analytics)
        writer.endObject()
    }


    /**
     * 36 is the exact length: 21 prefix characters, 14 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString() = buildString(capacity = 36) {
        append("GeneratedJsonAdapter(").append("ButtonResponse").append(')')
    }
}
