/*
 * Reads and writes ActivityPlannerVisitPlanResponse as a JSON object with Moshi, mapping five keys
 * onto its properties. fromJson walks the object once and sends each key, by its position in
 * options, to one of three delegate adapters taken from the Moshi instance at construction. It
 * builds the response only after the object closes. toJson writes the same five keys in a fixed
 * order and maps the two button analytics properties back to their JSON keys.
 */
package com.solrino.data.model.activityplanner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ActivityPlannerVisitPlanResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ActivityPlannerVisitPlanResponse>() {
    /**
     * Order matters because selectName returns the position of the key in this list. The when
     * branches 0 to 4 in fromJson depend on that position, so any reordered or inserted key must
     * be matched there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "visits",
        "noVisitLabel",
        "pageAnalytics",
        "newVisitAnalytics",
        "planVisitAnalytics",
    )

    private val nullableListOfActivityPlannerUserVisitResponseAdapter:
        JsonAdapter<List<ActivityPlannerUserVisitResponse>?> = moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ActivityPlannerUserVisitResponse::class.java,
            ),
            emptySet(),
            "visits",
        )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "noVisitLabel",
    )

    /**
     * One map adapter serves pageAnalytics, newVisitAnalytics and planVisitAnalytics, since all
     * three are Map<String, String>.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java,
        ),
        emptySet(),
        "pageAnalytics",
    )

    override fun fromJson(reader: JsonReader): ActivityPlannerVisitPlanResponse {
        // Every local starts null, so a key that is absent from the JSON yields a null property,
        // and no key is required.
        var visits: List<ActivityPlannerUserVisitResponse>? = null
        var noVisitLabel: String? = null
        var pageAnalytics: Map<String, String>? = null
        var newVisitAnalytics: Map<String, String>? = null
        var planVisitAnalytics: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> visits = nullableListOfActivityPlannerUserVisitResponseAdapter.fromJson(reader)
                1 -> noVisitLabel = nullableStringAdapter.fromJson(reader)
                2 -> pageAnalytics = nullableMapOfStringStringAdapter.fromJson(reader)
                3 -> newVisitAnalytics = nullableMapOfStringStringAdapter.fromJson(reader)
                4 -> planVisitAnalytics = nullableMapOfStringStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key (index -1) has both its name and its whole value consumed, so
                    // the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The JSON keys newVisitAnalytics and planVisitAnalytics land in the
        // newVisitButtonAnalytics and planVisitButtonAnalytics properties.
        return ActivityPlannerVisitPlanResponse(
            visits = visits,
            noVisitLabel = noVisitLabel,
            pageAnalytics = pageAnalytics,
            newVisitButtonAnalytics = newVisitAnalytics,
            planVisitButtonAnalytics = planVisitAnalytics,
        )
    }

    override fun toJson(writer: JsonWriter, response: ActivityPlannerVisitPlanResponse?) {
        // A null response is rejected rather than written as JSON null. Callers that need null
        // output must wrap the adapter with nullSafe().
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("visits")
        nullableListOfActivityPlannerUserVisitResponseAdapter.toJson(
            writer,
            response.visits,
        )
        writer.name("noVisitLabel")
        nullableStringAdapter.toJson(writer, response.noVisitLabel)
        writer.name("pageAnalytics")
        nullableMapOfStringStringAdapter.toJson(writer, response.pageAnalytics)
        writer.name("newVisitAnalytics")
        nullableMapOfStringStringAdapter.toJson(writer, response.newVisitButtonAnalytics)
        writer.name("planVisitAnalytics")
        nullableMapOfStringStringAdapter.toJson(writer, response.planVisitButtonAnalytics)
        writer.endObject()
    }

    /**
     * The capacity of 54 is the exact result length: 21 characters for the prefix, 32 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(")
        append("ActivityPlannerVisitPlanResponse")
        append(')')
    }
}
