/*
 * Converts OfflineTopPagesEntity to and from a JSON object whose "id" key holds the pageId
 * property and whose "topDestination" key holds the property of the same name. Both fields are
 * required strings: fromJson throws a JsonDataException when either one is null or absent, and it
 * skips unknown keys. toJson writes both keys in the fixed order id, then topDestination.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OfflineTopPagesEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OfflineTopPagesEntity>() {
    /**
     * The indexes here match the selectName results in fromJson: 0 is "id" and 1 is
     * "topDestination". Reordering this list means reordering the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "topDestination")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "pageId")

    /**
     * The capacity 43 is the exact length of the result: 21 characters of prefix, 21 of type name
     * and one closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("OfflineTopPagesEntity").append(')')
        }

    override fun fromJson(reader: JsonReader): OfflineTopPagesEntity {
        var pageId: String? = null
        var topDestination: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null fails here at once, before the object is finished. A repeated key
                // simply overwrites the earlier value.
                0 -> pageId = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pageId", "id", reader)
                1 -> topDestination = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("topDestination", "topDestination", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null at this point means the key never appeared, so it is reported as missing rather
        // than as null.
        return OfflineTopPagesEntity(
            pageId = pageId ?: throw Util.missingProperty("pageId", "id", reader),
            topDestination = topDestination ?: throw Util.missingProperty("topDestination",
                    "topDestination", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OfflineTopPagesEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.pageId)
        writer.name("topDestination")
        this.stringAdapter.toJson(writer, value_.topDestination)
        writer.endObject()
    }
}
