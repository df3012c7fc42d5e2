/*
 * Converts between JSON objects and ItemLocationTypeResponse using Moshi. Both properties are
 * nullable strings and share one adapter. Reading takes the names in any order and skips unknown
 * ones. Writing always emits text and then icon.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ItemLocationTypeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ItemLocationTypeResponse>() {
    /**
     * The index selectName returns is 0 for text and 1 for icon, which match the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
      "text",
      "icon",
    )

    private val nullableStringAdapter: JsonAdapter<String?>

    init {
        this.nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "text")

    }

    override fun fromJson(reader: JsonReader): ItemLocationTypeResponse {
        // Missing keys leave these values null. A repeated key keeps its last value.
        var text: String? = null
        var icon: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> text = this.nullableStringAdapter.fromJson(reader)
                1 -> icon = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown value is skipped together with its name, so the loop resumes at
                    // the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ItemLocationTypeResponse(
          text = text,
          icon = icon,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ItemLocationTypeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        // Both names are written even when the value is null; the writer's serializeNulls setting
        // decides whether the null stays in the output.
        this.nullableStringAdapter.toJson(writer, value_.text)
        writer.name("icon")
        this.nullableStringAdapter.toJson(writer, value_.icon)
        writer.endObject()
    }

    /**
     * 46 is the length of the text: 21 for the prefix, 24 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(ItemLocationTypeResponse)")
    }
}
