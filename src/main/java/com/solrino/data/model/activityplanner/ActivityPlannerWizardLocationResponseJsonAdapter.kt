/*
 * Reads and writes ActivityPlannerWizardLocationResponse with Moshi. It requires sid and label to
 * be present and non-null, while days may be absent or null. Errors come from two separate checks:
 * a JSON null met inside the key loop, and a required key that never appeared, found only after
 * the object has closed.
 */
package com.solrino.data.model.activityplanner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActivityPlannerWizardLocationResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ActivityPlannerWizardLocationResponse>() {
    /**
     * Indices 0 to 2 returned by selectName follow this order and drive the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sid",
        "label",
        "days",
    )

    /**
     * This adapter is shared by sid and label. Its type is non-null, so a null it returns is
     * treated as an error below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    private val nullableClosingDaysResponseAdapter: JsonAdapter<ClosingDaysResponse?> =
        moshi.adapter(
            ClosingDaysResponse::class.java,
            emptySet(),
            "closingDays",
        )

    override fun fromJson(reader: JsonReader): ActivityPlannerWizardLocationResponse {
        var id: String? = null
        var value: String? = null
        var closingDays: ClosingDaysResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for sid fails at once with an unexpected-null error that names both
                // the property and the JSON key.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "sid", reader)

                1 -> value = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "label", reader)

                2 -> closingDays = nullableClosingDaysResponseAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key has its name and value skipped, so the loop continues at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absence can only be known after the whole object is read. For example, an object with
        // only sid passes the loop but fails here with a missing-property error for label.
        return ActivityPlannerWizardLocationResponse(
            id = id ?: throw Util.missingProperty("id", "sid", reader),
            value = value ?: throw Util.missingProperty("value__", "label", reader),
            closingDays = closingDays,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        response: ActivityPlannerWizardLocationResponse?,
    ) {
        // A null response is rejected rather than written as JSON null. Callers that need null
        // output must wrap the adapter with nullSafe().
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sid")
        stringAdapter.toJson(writer, response.id)
        writer.name("label")
        stringAdapter.toJson(writer, response.value)
        writer.name("days")
        nullableClosingDaysResponseAdapter.toJson(writer, response.closingDays)
        writer.endObject()
    }

    /**
     * The capacity of 59 is the exact result length: 21 prefix characters, 37 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(")
        append("ActivityPlannerWizardLocationResponse")
        append(')')
    }
}
