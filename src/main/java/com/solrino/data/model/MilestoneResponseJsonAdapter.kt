/*
 * Turns a JSON object with the keys title, periods and analytics into a MilestoneResponse and
 * back, using three Moshi adapters fetched once when the adapter is built. fromJson reads the
 * object key by key and keeps the latest value seen for each known key. It skips any other key
 * along with its value, then builds the response after the object closes. Every field is nullable,
 * so an absent key or a JSON null leaves null. toJson writes the three keys in a fixed order.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MilestoneResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MilestoneResponse>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches 0, 1
     * and 2 in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title",
            "periods",
            "analytics")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val nullableListOfMilestonePeriodResponseAdapter:
            JsonAdapter<List<MilestonePeriodResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            MilestonePeriodResponse::class.java), emptySet(), "periods")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "analytics")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): MilestoneResponse {
        var title: String? = null
        var periods: List<MilestonePeriodResponse>? = null
        var analytics: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    periods = nullableListOfMilestonePeriodResponseAdapter.fromJson(reader)
                }
                2 -> {
                    analytics = nullableMapOfStringStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MilestoneResponse(
            title = title,
            periods = periods,
            analytics = analytics
        )
    }


    override fun toJson(writer: JsonWriter, value: MilestoneResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("periods")
        nullableListOfMilestonePeriodResponseAdapter.toJson(writer, value.periods)
        writer.name("analytics")
        nullableMapOfStringStringAdapter.toJson(writer, value.analytics)
        writer.endObject()
    }


    override fun toString(): String {
        // Capacity 39 is the exact length: 21 prefix characters, 17 for MilestoneResponse and 1
        // closing parenthesis.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("MilestoneResponse").append(')')
        }
    }
}
