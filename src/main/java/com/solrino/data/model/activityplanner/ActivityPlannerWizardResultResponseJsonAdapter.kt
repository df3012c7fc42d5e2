/*
 * Reads and writes ActivityPlannerWizardResultResponse as a JSON object with one key, "result".
 * The ActionResponse adapter from Moshi decodes that value. Other keys are skipped, and a null or
 * absent "result" makes decoding fail.
 */
package com.solrino.data.model.activityplanner

import com.solrino.data.model.ActionResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActivityPlannerWizardResultResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActivityPlannerWizardResultResponse>() {

    /**
     * Index 0 is the only match; every other key yields -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val actionResponseAdapter: JsonAdapter<ActionResponse> =
        moshi.adapter(ActionResponse::class.java, emptySet(), "result")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ActivityPlannerWizardResultResponse {
        var resultProperty: ActionResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null value fails here with unexpectedNull. An absent key is
                    // caught after the loop.
                    resultProperty = actionResponseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("result", "result", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "result" never appeared, the slot is still null and missingProperty is thrown instead
        // of building the wrapper.
        return ActivityPlannerWizardResultResponse(
            result = with(resultProperty) {
                if (this != null) {
                    this
                } else {
                    throw Util.missingProperty("result", "result", reader)
                }
            }
        )
    }

    /**
     * Always emits the "result" key. A null wrapper is rejected first.
     */
    override fun toJson(writer: JsonWriter, value: ActivityPlannerWizardResultResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        actionResponseAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    /**
     * The capacity 57 is 21 characters for "GeneratedJsonAdapter(", 35 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("ActivityPlannerWizardResultResponse").append(')')
    }
}
