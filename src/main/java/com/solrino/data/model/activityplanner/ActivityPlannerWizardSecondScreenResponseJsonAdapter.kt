/*
 * Reads and writes ActivityPlannerWizardSecondScreenResponse with Moshi. The durations list must
 * be present and non-null. Both analytics maps are optional and stay null when absent or null. One
 * map adapter serves both analytics fields. toJson writes the same three keys that fromJson reads.
 */
package com.solrino.data.model.activityplanner

import com.solrino.data.model.TimeFrameResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ActivityPlannerWizardSecondScreenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActivityPlannerWizardSecondScreenResponse>() {

    /**
     * The positions 0, 1 and 2 are what selectName returns and what the branches in fromJson match
     * on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("durations",
        "nextAnalytics",
        "pageAnalytics"
    )

    /**
     * The list type is built at runtime with Types.newParameterizedType, so Moshi resolves the
     * TimeFrameResponse element adapter.
     */
    private val listOfTimeFrameResponseAdapter: JsonAdapter<List<TimeFrameResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            TimeFrameResponse::class.java), emptySet(), "durations")

    /**
     * A single nullable map adapter is shared by nextButtonAnalytics and pageAnalytics, because
     * both have the type Map<String, String>?.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "nextButtonAnalytics")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ActivityPlannerWizardSecondScreenResponse {
        var durationsProperty: List<TimeFrameResponse>? = null
        var nextButtonAnalyticsProperty: Map<String, String>? = null
        var pageAnalyticsProperty: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Durations is the only required field, so an explicit null here fails at
                    // once.
                    durationsProperty = listOfTimeFrameResponseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("durations", "durations", reader)
                }
                // No null check is made. A JSON null and an absent key both leave the slot null.
                1 -> nextButtonAnalyticsProperty = nullableMapOfStringStringAdapter.fromJson(reader)
                2 -> pageAnalyticsProperty = nullableMapOfStringStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only durations is checked for absence. The analytics slots pass through as they are,
        // possibly null.
        return ActivityPlannerWizardSecondScreenResponse(
            durations = with(durationsProperty) {
                if (this != null) {
                    this
                } else {
                    throw Util.missingProperty("durations", "durations", reader)
                }
            },
            nextButtonAnalytics = nextButtonAnalyticsProperty,
            pageAnalytics = pageAnalyticsProperty
        )
    }

    /**
     * Rejects a null value, then writes durations followed by both analytics maps.
     */
    override fun toJson(writer: JsonWriter, value: ActivityPlannerWizardSecondScreenResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("durations")
        listOfTimeFrameResponseAdapter.toJson(writer, value.durations)
        // The key written is "nextAnalytics", not the property name, so the output matches what
        // fromJson expects.
        writer.name("nextAnalytics")
        nullableMapOfStringStringAdapter.toJson(writer, value.nextButtonAnalytics)
        writer.name("pageAnalytics")
        nullableMapOfStringStringAdapter.toJson(writer, value.pageAnalytics)
        writer.endObject()
    }

    /**
     * The capacity 63 is 21 characters for "GeneratedJsonAdapter(", 41 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(63) {
        append("GeneratedJsonAdapter(").append("ActivityPlannerWizardSecondScreenResponse")
        append(')')
    }
}
