/*
 * Converts BespokeTourResponse to and from JSON with Moshi. Each of its nine properties is handled
 * by a sub-adapter that is looked up from the Moshi instance once, at construction. fromJson walks
 * the object's keys and matches each one by index against the options table. It buffers each value
 * in a local and builds the object only after the closing brace. toJson writes all nine keys in
 * the same fixed order. Only "answers" is required: every other property may be absent or null,
 * and unknown keys are skipped.
 */
package com.solrino.data.model

import com.solrino.data.model.hybrid.HybridUpdateResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BespokeTourResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BespokeTourResponse>() {
    /**
     * selectName returns a name's position in this table, so this order must match the when
     * branches in fromJson; for example, "hideEmailScreen" is 0, "answers" is 7 and "hybridUpdate"
     * is 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "hideEmailScreen", "screen1", "screen2", "screen3",
        "screen4", "screen5", "result", "answers",
        "hybridUpdate",
    )

    /**
     * The JSON key "hideEmailScreen" feeds the Kotlin property isHideEmailScreen; the string
     * argument here names that property, not the key.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "isHideEmailScreen",
    )

    private val nullableBespokeTourLanguageScreenResponseAdapter:
        JsonAdapter<BespokeTourLanguageScreenResponse?> =
        moshi.adapter(
            BespokeTourLanguageScreenResponse::class.java,
            emptySet(), "screen1",
        )

    private val nullableBespokeTourTilesScreenResponseAdapter:
        JsonAdapter<BespokeTourTilesScreenResponse?> =
        moshi.adapter(
            BespokeTourTilesScreenResponse::class.java,
            emptySet(), "screen2",
        )

    private val nullableBespokeTourInterestsScreenResponseAdapter:
        JsonAdapter<BespokeTourInterestsScreenResponse?> =
        moshi.adapter(
            BespokeTourInterestsScreenResponse::class.java,
            emptySet(), "screen3",
        )

    private val nullableBespokeTourTimeframeScreenResponseAdapter:
        JsonAdapter<BespokeTourTimeframeScreenResponse?> =
        moshi.adapter(
            BespokeTourTimeframeScreenResponse::class.java,
            emptySet(), "screen4",
        )

    private val nullableBespokeTourEmailScreenResponseAdapter:
        JsonAdapter<BespokeTourEmailScreenResponse?> =
        moshi.adapter(
            BespokeTourEmailScreenResponse::class.java,
            emptySet(), "screen5",
        )

    private val nullableActionResponseAdapter: JsonAdapter<ActionResponse?> = moshi.adapter(
        ActionResponse::class.java,
        emptySet(), "result",
    )

    /**
     * Unlike the others, this adapter is typed non-null, and fromJson turns a null from it into an
     * error.
     */
    private val bespokeTourAnswersResponseAdapter: JsonAdapter<BespokeTourAnswersResponse> =
        moshi.adapter(
            BespokeTourAnswersResponse::class.java,
            emptySet(), "answers",
        )

    private val nullableHybridUpdateResponseAdapter: JsonAdapter<HybridUpdateResponse?> =
        moshi.adapter(HybridUpdateResponse::class.java, emptySet(), "hybridUpdate")

    /**
     * The capacity of 41 equals the built text's length: 21 characters for
     * "GeneratedJsonAdapter(", 19 for "BespokeTourResponse" and 1 for ")".
     */
    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(")
            append("BespokeTourResponse")
            append(')')
        }

    /**
     * Every local starts as null, so an absent key and an explicit JSON null both leave the
     * property null; if a key repeats, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): BespokeTourResponse {
        var isHideEmailScreen: Boolean? = null
        var screen1: BespokeTourLanguageScreenResponse? = null
        var screen2: BespokeTourTilesScreenResponse? = null
        var screen3: BespokeTourInterestsScreenResponse? = null
        var screen4: BespokeTourTimeframeScreenResponse? = null
        var screen5: BespokeTourEmailScreenResponse? = null
        var result: ActionResponse? = null
        var answers: BespokeTourAnswersResponse? = null
        var hybridUpdate: HybridUpdateResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isHideEmailScreen = nullableBooleanAdapter.fromJson(reader)
                }
                1 -> {
                    screen1 = nullableBespokeTourLanguageScreenResponseAdapter.fromJson(reader)
                }
                2 -> {
                    screen2 = nullableBespokeTourTilesScreenResponseAdapter.fromJson(reader)
                }
                3 -> {
                    screen3 = nullableBespokeTourInterestsScreenResponseAdapter.fromJson(reader)
                }
                4 -> {
                    screen4 = nullableBespokeTourTimeframeScreenResponseAdapter.fromJson(reader)
                }
                5 -> {
                    screen5 = nullableBespokeTourEmailScreenResponseAdapter.fromJson(reader)
                }
                6 -> {
                    result = nullableActionResponseAdapter.fromJson(reader)
                }
                7 -> {
                    // An explicit null for "answers" fails at once with Util.unexpectedNull,
                    // before the rest of the object is read.
                    answers = bespokeTourAnswersResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("answers", "answers", reader)
                }
                8 -> hybridUpdate = nullableHybridUpdateResponseAdapter.fromJson(reader)

                -1 -> {
                    // Keys not in options give -1; skipping both the name and its value keeps the
                    // reader positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The closing brace must be consumed before building, so the reader is left just past this
        // object.
        reader.endObject()
        // If "answers" never appeared, construction fails with Util.missingProperty; for example,
        // {"screen1": {}} alone throws here, while a body without "result" still builds with
        // result = null.
        return BespokeTourResponse(
            isHideEmailScreen = isHideEmailScreen,
            screen1 = screen1,
            screen2 = screen2,
            screen3 = screen3,
            screen4 = screen4,
            screen5 = screen5,
            result = result,
            answers = answers ?: throw Util.missingProperty("answers", "answers", reader),
            hybridUpdate = hybridUpdate,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BespokeTourResponse?,
    ) {
        // This adapter refuses a null top-level value outright, so callers that may hold null must
        // wrap it with nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap " +
                    "in .nullSafe() to write nullable values.",
            )
        }
        // All nine names are written on every call, in the same order as options; a null property
        // is passed to its adapter as null rather than being omitted here.
        writer.beginObject()
        writer.name("hideEmailScreen")
        nullableBooleanAdapter.toJson(writer, value_.isHideEmailScreen)

        writer.name("screen1")
        nullableBespokeTourLanguageScreenResponseAdapter.toJson(writer, value_.screen1)

        writer.name("screen2")
        nullableBespokeTourTilesScreenResponseAdapter.toJson(writer, value_.screen2)

        writer.name("screen3")
        nullableBespokeTourInterestsScreenResponseAdapter.toJson(writer, value_.screen3)

        writer.name("screen4")
        nullableBespokeTourTimeframeScreenResponseAdapter.toJson(writer, value_.screen4)

        writer.name("screen5")
        nullableBespokeTourEmailScreenResponseAdapter.toJson(writer, value_.screen5)

        writer.name("result")
        nullableActionResponseAdapter.toJson(writer, value_.result)

        writer.name("answers")
        bespokeTourAnswersResponseAdapter.toJson(writer, value_.answers)

        writer.name("hybridUpdate")
        nullableHybridUpdateResponseAdapter.toJson(writer, value_.hybridUpdate)

        // Closes the object opened above; beginObject and endObject must stay paired, or the
        // writer's nesting breaks.
        writer.endObject()
    }
}
