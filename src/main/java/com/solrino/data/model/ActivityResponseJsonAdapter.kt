/*
 * Reads and writes ActivityResponse as a JSON object. The constructor obtains one adapter per
 * value type from Moshi, and fromJson and toJson both route each field through them, with fromJson
 * matching keys by their position in options. No field is required, so any subset of keys,
 * including an empty object, gives a response whose absent fields are null.
 */
package com.solrino.data.model

import com.solrino.data.model.activityplanner.BadgeResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ActivityResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityResponse>() {
    /**
     * Index order must match the when branches in fromJson, for example index 6 is checked and 9
     * is badges; toJson writes the keys in this same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sid", "title", "time", "date", "floor", "location",
        "checked", "action", "image", "badges", "analytics"
    )

    /**
     * Shared by all six string fields: sid, title, time, date, floor and location.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "sid"
    )

    private val nullableActionResponseAdapter: JsonAdapter<ActionResponse?> = moshi.adapter(
        ActionResponse::class.java, emptySet(), "actionResponse"
    )

    private val nullableImageContainerImageResponseAdapter:
        JsonAdapter<ImageContainerImageResponse?> = moshi.adapter(
            ImageContainerImageResponse::class.java, emptySet(), "imageResponse"
        )

    private val nullableListOfBadgeResponseAdapter: JsonAdapter<List<BadgeResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BadgeResponse::class.java),
            emptySet(), "badges"
        )

    private val nullableMapOfStringStringAdapter:
        JsonAdapter<Map<String, String>?> = moshi.adapter(
            Types.newParameterizedType(
                Map::class.java, String::class.java,
                String::class.java
            ), emptySet(), "analytics"
        )

    /**
     * javaObjectType asks Moshi for the boxed java.lang.Boolean adapter, matching the nullable
     * checked field.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "checked"
    )

    /**
     * Every local starts as null and is only set when its key is read, so missing keys reach the
     * constructor as null, unlike the items check in the container adapter.
     */
    override fun fromJson(reader: JsonReader): ActivityResponse {
        var sid: String? = null
        var title: String? = null
        var time: String? = null
        var date: String? = null
        var floor: String? = null
        var location: String? = null
        var checked: Boolean? = null
        var actionResponse: ActionResponse? = null
        var imageResponse: ImageContainerImageResponse? = null
        var badges: List<BadgeResponse>? = null
        var analytics: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped with their values; a key that appears twice
            // keeps the later value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> sid = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> time = nullableStringAdapter.fromJson(reader)
                3 -> date = nullableStringAdapter.fromJson(reader)
                4 -> floor = nullableStringAdapter.fromJson(reader)
                5 -> location = nullableStringAdapter.fromJson(reader)
                6 -> checked = nullableBooleanAdapter.fromJson(reader)
                7 -> actionResponse = nullableActionResponseAdapter.fromJson(reader)
                8 -> imageResponse = nullableImageContainerImageResponseAdapter.fromJson(reader)
                9 -> badges = nullableListOfBadgeResponseAdapter.fromJson(reader)
                10 -> analytics = nullableMapOfStringStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Arguments are passed by position, so this list must follow the ActivityResponse
        // parameter order.
        return ActivityResponse(
            sid, title, time, date, floor, location, checked,
            actionResponse, imageResponse, badges, analytics
        )
    }

    /**
     * Rejects a null value outright; wrapping with nullSafe() is the way to emit JSON null for the
     * whole object.
     */
    override fun toJson(writer: JsonWriter, value_: ActivityResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eleven keys are written in options order, each through the adapter used to read it.
        writer.beginObject()
        writer.name("sid")
        nullableStringAdapter.toJson(writer, value_.sid)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("time")
        nullableStringAdapter.toJson(writer, value_.time)
        writer.name("date")
        nullableStringAdapter.toJson(writer, value_.date)
        writer.name("floor")
        nullableStringAdapter.toJson(writer, value_.floor)
        writer.name("location")
        nullableStringAdapter.toJson(writer, value_.location)
        writer.name("checked")
        nullableBooleanAdapter.toJson(writer, value_.checked)
        writer.name("action")
        nullableActionResponseAdapter.toJson(writer, value_.actionResponse)
        writer.name("image")
        nullableImageContainerImageResponseAdapter.toJson(writer, value_.imageResponse)
        writer.name("badges")
        nullableListOfBadgeResponseAdapter.toJson(writer, value_.badges)
        writer.name("analytics")
        nullableMapOfStringStringAdapter.toJson(writer, value_.analytics)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 38 equals the label length: 21 for the prefix, 16 for ActivityResponse and 1
        // for the closing parenthesis.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("ActivityResponse").append(')')
        }
    }
}
