/*
 * Reads and writes ClosingDaysResponse as a JSON object with four string-list keys. fromJson
 * collects each key into a local and skips unknown keys. It builds the response only after the
 * object ends, so every key must be present and non-null. toJson writes the same four keys back in
 * a fixed order through the one shared list adapter.
 */
package com.solrino.data.model.activityplanner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for ClosingDaysResponse
 */
class ClosingDaysResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ClosingDaysResponse>() {

    /**
     * selectName returns an index into this list, so the branches 0 to 3 in fromJson must keep the
     * order once, weekly, monthly, yearly.
     */
    private val options = JsonReader.Options.of("once", "weekly", "monthly", "yearly")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "once")

    override fun fromJson(reader: JsonReader): ClosingDaysResponse {
        var once: List<String>? = null
        var weekly: List<String>? = null
        var monthly: List<String>? = null
        var yearly: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one. A JSON null for
            // any of the four keys throws at once.
            when (reader.selectName(options)) {
                0 -> once = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("once", "once", reader)
                1 -> weekly = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("weekly", "weekly", reader)
                2 -> monthly = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("monthly", "monthly", reader)
                3 -> yearly = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("yearly", "yearly", reader)
                -1 -> {
                    // When selectName returns -1, the unrecognised name has not been consumed, so
                    // the name and then its value are both skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that was never seen leaves its local null, and that throws missingProperty here
        // rather than building a partial response.
        return ClosingDaysResponse(
            once = once ?: throw Util.missingProperty("once", "once", reader),
            weekly = weekly ?: throw Util.missingProperty("weekly", "weekly", reader),
            monthly = monthly ?: throw Util.missingProperty("monthly", "monthly", reader),
            yearly = yearly ?: throw Util.missingProperty("yearly", "yearly", reader)
        )
    }

    /**
     * Writing null throws, so callers that need null output must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ClosingDaysResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("once")
        listOfStringAdapter.toJson(writer, value.once)
        writer.name("weekly")
        listOfStringAdapter.toJson(writer, value.weekly)
        writer.name("monthly")
        listOfStringAdapter.toJson(writer, value.monthly)
        writer.name("yearly")
        listOfStringAdapter.toJson(writer, value.yearly)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ClosingDaysResponse").append(')')
    }
}
