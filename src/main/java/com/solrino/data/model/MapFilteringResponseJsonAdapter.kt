/*
 * Reads and writes MapFilteringResponse as a JSON object with the keys topFilters and categories,
 * and reads both lists through one shared list adapter. The keys are matched by their position in
 * a single options table. Reading and writing use the same two keys, so the categoryFilters
 * property always maps to the categories key in both directions.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class MapFilteringResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MapFilteringResponse>() {
  /**
   * Index 0 is topFilters and index 1 is categories, which are the branches in fromJson, so
   * reordering these keys would swap the two fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("topFilters", "categories")

  private val nullableListOfMapFilterResponseAdapter:
      JsonAdapter<List<MapFilterResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      MapFilterResponse::class.java), emptySet(), "topFilters")

  public override fun fromJson(reader: JsonReader): MapFilteringResponse {
    var topFilters: List<MapFilterResponse>? = null
    var categoryFilters: List<MapFilterResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice keeps its later value, and a key missing from the JSON leaves its
      // field null.
      when (reader.selectName(options)) {
        0 -> topFilters = nullableListOfMapFilterResponseAdapter.fromJson(reader)
        1 -> categoryFilters = nullableListOfMapFilterResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MapFilteringResponse(
        topFilters = topFilters,
        categoryFilters = categoryFilters,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MapFilteringResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("topFilters")
    nullableListOfMapFilterResponseAdapter.toJson(writer, value_.topFilters)
    writer.name("categories")
    nullableListOfMapFilterResponseAdapter.toJson(writer, value_.categoryFilters)
    writer.endObject()
  }

  /**
   * The capacity of 42 equals the length of the text: 21 characters of prefix, 20 of class name
   * and 1 closing bracket.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("MapFilteringResponse").append(')')
    }
}
