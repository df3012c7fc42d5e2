/*
 * Converts ActivityPlannerWizardFirstScreenResponse to and from a JSON object through Moshi. Three
 * delegate adapters are fetched from the Moshi instance once, at construction, and reused on every
 * call: one for the location list, one for nullable booleans and one for string maps. fromJson
 * gathers the five known keys into locals that start null and skips anything else. It constructs
 * the response once the object closes. toJson writes the same keys back in the same order, using
 * the JSON key nextAnalytics for the nextButtonAnalytics property.
 */
package com.solrino.data.model.activityplanner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ActivityPlannerWizardFirstScreenResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ActivityPlannerWizardFirstScreenResponse>() {
    /**
     * The index of each key here is what selectName returns, and it matches the when branches 0 to
     * 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "locations",
        "showFamilyFriendlyOption",
        "showSpecialAssistanceOption",
        "nextAnalytics",
        "pageAnalytics",
    )

    private val nullableListOfActivityPlannerWizardLocationResponseAdapter:
        JsonAdapter<List<ActivityPlannerWizardLocationResponse>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ActivityPlannerWizardLocationResponse::class.java,
        ),
        emptySet(),
        "locations",
    )

    /**
     * javaObjectType requests the boxed Boolean type, so the adapter can hold null. This single
     * adapter serves both option flags.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isShowFamilyFriendlyOption",
    )

    /**
     * This one map adapter is shared by nextAnalytics and pageAnalytics.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java,
        ),
        emptySet(),
        "nextButtonAnalytics",
    )

    override fun fromJson(reader: JsonReader): ActivityPlannerWizardFirstScreenResponse {
        var locations: List<ActivityPlannerWizardLocationResponse>? = null
        var isShowFamilyFriendlyOption: Boolean? = null
        var isShowSpecialAssistanceOption: Boolean? = null
        var nextButtonAnalytics: Map<String, String>? = null
        var pageAnalytics: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the last value read wins.
            when (reader.selectName(options)) {
                0 -> locations = nullableListOfActivityPlannerWizardLocationResponseAdapter.fromJson(reader)
                1 -> isShowFamilyFriendlyOption = nullableBooleanAdapter.fromJson(reader)
                2 -> isShowSpecialAssistanceOption = nullableBooleanAdapter.fromJson(reader)
                3 -> nextButtonAnalytics = nullableMapOfStringStringAdapter.fromJson(reader)
                4 -> pageAnalytics = nullableMapOfStringStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key (index -1) has its name and its whole value skipped, so the
                    // reader stays positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ActivityPlannerWizardFirstScreenResponse(
            locations = locations,
            isShowFamilyFriendlyOption = isShowFamilyFriendlyOption,
            isShowSpecialAssistanceOption = isShowSpecialAssistanceOption,
            nextButtonAnalytics = nextButtonAnalytics,
            pageAnalytics = pageAnalytics,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        response: ActivityPlannerWizardFirstScreenResponse?,
    ) {
        // A null response is rejected rather than written as JSON null. Callers that need null
        // output must wrap the adapter with nullSafe().
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("locations")
        nullableListOfActivityPlannerWizardLocationResponseAdapter.toJson(
            writer,
            response.locations,
        )
        writer.name("showFamilyFriendlyOption")
        nullableBooleanAdapter.toJson(writer, response.isShowFamilyFriendlyOption)
        writer.name("showSpecialAssistanceOption")
        nullableBooleanAdapter.toJson(writer, response.isShowSpecialAssistanceOption)
        writer.name("nextAnalytics")
        nullableMapOfStringStringAdapter.toJson(writer, response.nextButtonAnalytics)
        writer.name("pageAnalytics")
        nullableMapOfStringStringAdapter.toJson(writer, response.pageAnalytics)
        writer.endObject()
    }

    /**
     * The capacity of 62 is the exact result length: 21 prefix characters, 40 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(")
        append("ActivityPlannerWizardFirstScreenResponse")
        append(')')
    }
}
