/*
 * Serializes PlayerTranscriptItemResponse to and from a JSON object with the keys "id", "phrase",
 * "startTime" and "endTime". Two shared adapters cover the four fields, one for nullable strings
 * and one for nullable doubles. fromJson gathers the values into locals and calls the constructor
 * once the object is closed. No field is required: absent keys and JSON nulls both leave the
 * property null, and unknown keys are skipped. toJson writes the four keys in the same order as
 * the options list.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlayerTranscriptItemResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayerTranscriptItemResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "phrase", "startTime",
            "endTime")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * javaObjectType asks for the boxed java.lang.Double, so a JSON null maps to a Kotlin null
     * instead of failing the way a primitive double would.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "startTime")

    /**
     * 50 is the exact result length: a 21-character prefix, the 28-character class name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("PlayerTranscriptItemResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): PlayerTranscriptItemResponse {
        var id: String? = null
        var phrase: String? = null
        var startTime: Double? = null
        var endTime: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> id = this.nullableStringAdapter.fromJson(reader)
                1 -> phrase = this.nullableStringAdapter.fromJson(reader)
                2 -> startTime = this.nullableDoubleAdapter.fromJson(reader)
                3 -> endTime = this.nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName and skipValue must both run to move past the unknown key and its
                    // entire value, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PlayerTranscriptItemResponse(
            id = id,
            phrase = phrase,
            startTime = startTime,
            endTime = endTime
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlayerTranscriptItemResponse?) {
        // A null response is rejected outright rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value_.id)
        writer.name("phrase")
        this.nullableStringAdapter.toJson(writer, value_.phrase)
        writer.name("startTime")
        this.nullableDoubleAdapter.toJson(writer, value_.startTime)
        writer.name("endTime")
        this.nullableDoubleAdapter.toJson(writer, value_.endTime)
        writer.endObject()
    }
}
