/*
 * Decodes and encodes ActivityPlannerWizardResponse with Moshi's streaming reader and writer.
 * Three per-screen adapters, taken from the Moshi instance once at construction, do the nested
 * work. fromJson gathers each screen into a local slot while it walks the object's keys in any
 * order. It fails if a screen is explicitly null or absent. toJson writes the three screens back
 * under the same keys in fixed order and rejects a null value.
 */
package com.solrino.data.model.activityplanner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActivityPlannerWizardResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActivityPlannerWizardResponse>() {

    /**
     * selectName returns the position of the matched key in this list, so 0, 1 and 2 in fromJson
     * must stay in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("screen1",
        "screen2",
        "screen3"
    )

    /**
     * Each screen gets its own delegate adapter, resolved once here and reused for every read and
     * write.
     */
    private val activityPlannerWizardFirstScreenResponseAdapter:
            JsonAdapter<ActivityPlannerWizardFirstScreenResponse> =
        moshi.adapter(ActivityPlannerWizardFirstScreenResponse::class.java, emptySet(),
            "firstScreenResponse")

    private val activityPlannerWizardSecondScreenResponseAdapter:
            JsonAdapter<ActivityPlannerWizardSecondScreenResponse> =
        moshi.adapter(ActivityPlannerWizardSecondScreenResponse::class.java, emptySet(),
            "secondScreenResponse")

    private val activityPlannerWizardThirdScreenResponseAdapter:
            JsonAdapter<ActivityPlannerWizardThirdScreenResponse> =
        moshi.adapter(ActivityPlannerWizardThirdScreenResponse::class.java, emptySet(),
            "thirdScreenResponse")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ActivityPlannerWizardResponse {
        // The slots start null so that a key never seen can be told apart after the loop.
        var firstScreenResponseProperty: ActivityPlannerWizardFirstScreenResponse? = null
        var secondScreenResponseProperty: ActivityPlannerWizardSecondScreenResponse? = null
        var thirdScreenResponseProperty: ActivityPlannerWizardThirdScreenResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order; if one repeats, the later value overwrites the earlier
            // one.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for "screen1" fails at once, and the message names
                    // both the property and the JSON key.
                    firstScreenResponseProperty =
                        activityPlannerWizardFirstScreenResponseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("firstScreenResponse",
                                "screen1",
                                reader
                            )
                }
                1 -> {
                    secondScreenResponseProperty =
                        activityPlannerWizardSecondScreenResponseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("secondScreenResponse",
                                "screen2",
                                reader
                            )
                }
                2 -> {
                    thirdScreenResponseProperty =
                        activityPlannerWizardThirdScreenResponseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("thirdScreenResponse",
                                "screen3",
                                reader
                            )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The whole value is consumed, even a nested object or array, so the reader
                    // stays aligned for the next key.
                    reader.skipValue()
                }
            }
        }
        // Runs only after every key is read, and checks that the object closes properly before the
        // model is built.
        reader.endObject()
        // A slot still null here means its key never appeared, so missingProperty reports it. This
        // differs from the explicit-null error raised inside the loop.
        return ActivityPlannerWizardResponse(
            firstScreenResponse = with(firstScreenResponseProperty) {
                if (this != null) {
                    this
                } else {
                    throw Util.missingProperty("firstScreenResponse", "screen1", reader)
                }
            },
            secondScreenResponse = with(secondScreenResponseProperty) {
                if (this != null) {
                    this
                } else {
                    throw Util.missingProperty("secondScreenResponse", "screen2", reader)
                }
            },
            thirdScreenResponse = with(thirdScreenResponseProperty) {
                if (this != null) {
                    this
                } else {
                    throw Util.missingProperty("thirdScreenResponse", "screen3", reader)
                }
            }
        )
    }

    /**
     * Writes all three screens in the order screen1, screen2, screen3, using the same JSON keys
     * that fromJson reads.
     */
    override fun toJson(writer: JsonWriter, value: ActivityPlannerWizardResponse?) {
        if (value == null) {
            // A null top-level value can't be written here, and the message points the caller to
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("screen1")
        activityPlannerWizardFirstScreenResponseAdapter.toJson(writer, value.firstScreenResponse)
        writer.name("screen2")
        activityPlannerWizardSecondScreenResponseAdapter.toJson(writer, value.secondScreenResponse)
        writer.name("screen3")
        activityPlannerWizardThirdScreenResponseAdapter.toJson(writer, value.thirdScreenResponse)
        writer.endObject()
    }

    /**
     * The buffer size 51 is the exact length: 21 characters for "GeneratedJsonAdapter(", 29 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("ActivityPlannerWizardResponse").append(')')
    }
}
