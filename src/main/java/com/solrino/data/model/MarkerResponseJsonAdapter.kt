/*
 * Reads and writes MarkerResponse as a JSON object with six optional keys, handing each value to
 * an adapter taken from the Moshi instance passed to the constructor. fromJson reads the object
 * once, matches each name against options by index, and keeps the decoded value in a local until
 * it builds the response. toJson writes the same six names in the same order. Entry n in
 * Options.of is handled by branch n of the when, so the two must change together.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MarkerResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MarkerResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("label", "imageUrl", "position", "bounds", "item", "analytics")
    /**
     * One String adapter serves both label and imageUrl. The last argument only names the field in
     * Moshi's error messages when an adapter can't be found.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "label")
    private val nullableLocationPointResponseAdapter:
        JsonAdapter<LocationPointResponse?> =
        moshi.adapter(LocationPointResponse::class.java, emptySet(), "position")
    private val nullableBoundsResponseAdapter: JsonAdapter<BoundsResponse?> =
        moshi.adapter(BoundsResponse::class.java, emptySet(), "bounds")
    private val nullableMarkerItemResponseAdapter: JsonAdapter<MarkerItemResponse?> =
        moshi.adapter(MarkerItemResponse::class.java, emptySet(), "item")
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "analytics")

    override fun fromJson(reader: JsonReader): MarkerResponse {
        // Every local starts as null, so a key missing from the JSON leaves that property null. If
        // a key appears twice, the later value wins.
        var label: String? = null
        var imageUrl: String? = null
        var position: LocationPointResponse? = null
        var bounds: BoundsResponse? = null
        var item: MarkerItemResponse? = null
        var analytics: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = nullableStringAdapter.fromJson(reader)
                1 -> imageUrl = nullableStringAdapter.fromJson(reader)
                2 -> position = nullableLocationPointResponseAdapter.fromJson(reader)
                3 -> bounds = nullableBoundsResponseAdapter.fromJson(reader)
                4 -> item = nullableMarkerItemResponseAdapter.fromJson(reader)
                5 -> analytics = nullableMapOfStringStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume a name it fails to match, so skipName must run
                    // first. skipValue then drops the whole value, including a nested object or
                    // array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MarkerResponse(
            label = label,
            imageUrl = imageUrl,
            position = position,
            bounds = bounds,
            item = item,
            analytics = analytics
        )
    }

    override fun toJson(writer: JsonWriter, value: MarkerResponse?) {
        // A null MarkerResponse is rejected here, so callers that must write null have to wrap
        // this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its property is null. Whether those null pairs appear in
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("position")
        nullableLocationPointResponseAdapter.toJson(writer, value.position)
        writer.name("bounds")
        nullableBoundsResponseAdapter.toJson(writer, value.bounds)
        writer.name("item")
        nullableMarkerItemResponseAdapter.toJson(writer, value.item)
        writer.name("analytics")
        nullableMapOfStringStringAdapter.toJson(writer, value.analytics)
        writer.endObject()
    }

    /**
     * The capacity 36 is the exact length of the result: 21 characters for the prefix and its
     * opening parenthesis, 14 for MarkerResponse and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("MarkerResponse").append(')')
    }
}
