/*
 * Converts between JSON objects and InteractiveMapSearchPageResponse using Moshi. The constructor
 * looks up adapters for the bounds object and for the item list. Reading takes names in any order,
 * fills local slots and builds the response once the object closes. Writing always emits both
 * names, in a fixed order.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class InteractiveMapSearchPageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InteractiveMapSearchPageResponse>() {
    /**
     * The position of each name sets the index selectName returns: bounds is 0 and items is 1,
     * matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
      "bounds",
      "items",
    )

    private val nullableBoundsResponseAdapter: JsonAdapter<BoundsResponse?>

    /**
     * This is requested through Types.newParameterizedType because the element type of a List is
     * erased at runtime, and Moshi needs it to pick the adapter for each item.
     */
    private val nullableListOfInteractiveMapSearchPageItemResponseAdapter:
        JsonAdapter<List<InteractiveMapSearchPageItemResponse>?>

    init {
        this.nullableBoundsResponseAdapter =
            moshi.adapter<BoundsResponse?>(BoundsResponse::class.java, emptySet(), "bounds")

        this.nullableListOfInteractiveMapSearchPageItemResponseAdapter =
            moshi.adapter<List<InteractiveMapSearchPageItemResponse>?>(
        Types.newParameterizedType(List::class.java,
          InteractiveMapSearchPageItemResponse::class.java),
        emptySet(),
        "items")

    }

    override fun fromJson(reader: JsonReader): InteractiveMapSearchPageResponse {
        // Both slots start as null, so a missing key leaves its property null. If a key is
        // repeated, the last value wins.
        var bounds: BoundsResponse? = null
        var items: List<InteractiveMapSearchPageItemResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> bounds = this.nullableBoundsResponseAdapter.fromJson(reader)
                1 ->
                    items =
                        this.nullableListOfInteractiveMapSearchPageItemResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped as well so that the reader ends up positioned at the
                    // next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InteractiveMapSearchPageResponse(
          bounds = bounds,
          items = items,
        )
    }

    override fun toJson(writer: JsonWriter, value_: InteractiveMapSearchPageResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bounds")
        // Both names are always written; whether a null value is actually emitted depends on the
        // writer's serializeNulls setting.
        this.nullableBoundsResponseAdapter.toJson(writer, value_.bounds)
        writer.name("items")
        this.nullableListOfInteractiveMapSearchPageItemResponseAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    /**
     * 54 is the length of the text: 21 for the prefix, 32 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(InteractiveMapSearchPageResponse)")
    }
}
