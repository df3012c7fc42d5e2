/*
 * Converts between a JSON object and ActivityContainerGroupResponse. Adapters for strings, the
 * image, the item list and the analytics map are fetched from Moshi once at construction and
 * reused. fromJson matches each key by its index in options and delegates the value, and toJson
 * writes all six keys in a fixed order through the same adapters. Only items is enforced as
 * present and non-null.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ActivityContainerGroupResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActivityContainerGroupResponse>() {
    /**
     * Positions here are the indices matched by the when branches in fromJson, so reordering or
     * inserting a key must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sid", "title", "description", "image", "items", "analytics"
    )

    /**
     * One string adapter serves sid, title and description.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "sid"
    )

    private val nullableImageContainerImageResponseAdapter:
        JsonAdapter<ImageContainerImageResponse?> = moshi.adapter(
            ImageContainerImageResponse::class.java, emptySet(), "imageResponse"
        )

    private val listOfActivityResponseAdapter:
        JsonAdapter<List<ActivityResponse>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, ActivityResponse::class.java),
            emptySet(), "items"
        )

    private val nullableMapOfStringStringAdapter:
        JsonAdapter<Map<String, String>?> = moshi.adapter(
            Types.newParameterizedType(
                Map::class.java, String::class.java,
                String::class.java
            ), emptySet(), "analytics"
        )

    override fun fromJson(reader: JsonReader): ActivityContainerGroupResponse {
        var sid: String? = null
        var title: String? = null
        var description: String? = null
        var imageResponse: ImageContainerImageResponse? = null
        var items: List<ActivityResponse>? = null
        var analytics: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options; both name and value are skipped so
            // unknown fields are ignored. A key seen twice keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> sid = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> imageResponse = nullableImageContainerImageResponseAdapter.fromJson(reader)
                // An explicit null for items fails at once with an unexpected-null error, unlike
                // the other fields, which accept null.
                4 -> items = listOfActivityResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
                5 -> analytics = nullableMapOfStringStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // If items never appeared, the missing-property error is thrown here; for example
        // {"sid":"a"} fails, while {"items":[]} builds a group with an empty list and null text
        // fields.
        return ActivityContainerGroupResponse(
            sid, title, description,
            imageResponse, items ?: throw Util.missingProperty("items", "items", reader), analytics
        )
    }

    /**
     * A null value is rejected rather than written as JSON null; callers needing that must wrap
     * the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ActivityContainerGroupResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sid")
        nullableStringAdapter.toJson(writer, value_.sid)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("image")
        nullableImageContainerImageResponseAdapter.toJson(writer, value_.imageResponse)
        writer.name("items")
        listOfActivityResponseAdapter.toJson(writer, value_.items)
        writer.name("analytics")
        nullableMapOfStringStringAdapter.toJson(writer, value_.analytics)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 52 is the exact length of the label: 21 for the prefix, 30 for the class name
        // and 1 for the closing parenthesis.
        return buildString(52) {
            append("GeneratedJsonAdapter(").append("ActivityContainerGroupResponse").append(')')
        }
    }
}
