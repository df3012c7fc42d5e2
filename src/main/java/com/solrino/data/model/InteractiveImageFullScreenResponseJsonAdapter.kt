/*
 * Reads and writes InteractiveImageFullScreenResponse as a JSON object through Moshi. fromJson
 * matches each name by its index in the options table, skips unknown names, and passes each value
 * to an adapter looked up once from the shared Moshi instance. The title may be absent or null,
 * but layers must be present and non-null or reading fails. toJson writes title and then layers.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InteractiveImageFullScreenResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InteractiveImageFullScreenResponse>() {
    /**
     * The positions here drive the when branches in fromJson: 0 is title and 1 is layers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "layers")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val listOfInteractiveImageLayerResponseAdapter:
            JsonAdapter<List<InteractiveImageLayerResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            InteractiveImageLayerResponse::class.java), emptySet(), "layers")

    override fun toString(): String = buildString(56) {
            append("GeneratedJsonAdapter(").append("InteractiveImageFullScreenResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): InteractiveImageFullScreenResponse {
        var title: String? = null
        var layers: List<InteractiveImageLayerResponse>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                // A JSON null for layers fails at once, naming the property and the reader path. A
                // missing key is caught only after the loop.
                1 -> layers = listOfInteractiveImageLayerResponseAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("layers", "layers", reader)
                -1 -> {
                    // Skipping both the name and its whole value, nested or not, leaves the reader
                    // on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return InteractiveImageFullScreenResponse(
            title = title,
            layers = layers ?: throw Util.missingProperty("layers", "layers", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: InteractiveImageFullScreenResponse?) {
            // Null is refused rather than written. Wrap this adapter with nullSafe() to emit JSON
            // null.
            if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)

        writer.name("layers")
        listOfInteractiveImageLayerResponseAdapter.toJson(writer, value.layers)

        writer.endObject()
    }
}
