/*
 * Reads and writes a DeeplinkDecodedResponse as a JSON object with four optional keys. Each value
 * goes to its own adapter, taken from the Moshi instance at construction. fromJson walks the
 * object's names, matches each against options by position, and builds the response once the
 * object is closed. toJson writes the same four keys in a fixed order. An empty object {} yields a
 * response with all four fields null.
 */
package com.solrino.data.model

import com.solrino.data.model.hybrid.HybridUpdateResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class DeeplinkDecodedResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeeplinkDecodedResponse>() {
    /**
     * Positions here must match the when branches in fromJson: selectName returns 0 for action
     * through 3 for hybridUpdate, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "analytics", "unhideId",
        "hybridUpdate")

    private val nullableActionResponseAdapter: JsonAdapter<ActionResponse?> =
        moshi.adapter(ActionResponse::class.java, emptySet(), "action")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter<Map<String,
            String>?>(
        Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), emptySet(),
        "analytics")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "unhideId")

    private val nullableHybridUpdateResponseAdapter: JsonAdapter<HybridUpdateResponse?> =
        moshi.adapter(HybridUpdateResponse::class.java, emptySet(), "hybridUpdate")

    override fun fromJson(reader: JsonReader): DeeplinkDecodedResponse {
        reader.beginObject()
        var action: ActionResponse? = null
        var analytics: Map<String, String>? = null
        var unhideId: String? = null
        var hybridUpdate: HybridUpdateResponse? = null
        while (reader.hasNext()) {
            // A key that appears twice is simply reassigned, so its last value wins.
            when (reader.selectName(options)) {
                0 -> action = nullableActionResponseAdapter.fromJson(reader)

                1 -> analytics = nullableMapOfStringStringAdapter.fromJson(reader)

                2 -> unhideId = nullableStringAdapter.fromJson(reader)

                3 -> hybridUpdate = nullableHybridUpdateResponseAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName consumes the unknown key and skipValue its
                    // whole value, nested objects included, which keeps the reader aligned on the
                    // next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return DeeplinkDecodedResponse(
            action = action,
            analytics = analytics,
            unhideId = unhideId,
            hybridUpdate = hybridUpdate
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeeplinkDecodedResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        nullableActionResponseAdapter.toJson(writer, value_.action)

        writer.name("analytics")
        nullableMapOfStringStringAdapter.toJson(writer, value_.analytics)

        writer.name("unhideId")
        nullableStringAdapter.toJson(writer, value_.unhideId)

        writer.name("hybridUpdate")
        nullableHybridUpdateResponseAdapter.toJson(writer, value_.hybridUpdate)
        writer.endObject()
    }

    /**
     * The capacity 45 is the exact length of the result: 21 for the prefix, 23 for the type name
     * and 1 for the closing bracket.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("DeeplinkDecodedResponse").append(')')
    }
}
