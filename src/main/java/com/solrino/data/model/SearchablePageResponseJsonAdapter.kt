/*
 * Reads and writes SearchablePageResponse JSON. blocks is required: fromJson fails if it is null
 * or never appears, while analytics may be missing. Each block is parsed by the adapter Moshi
 * supplies for BlockResponse, through the list adapter built in the constructor.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SearchablePageResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchablePageResponse>() {
  /**
   * Index 0 maps to blocks and index 1 to analytics in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("blocks", "analytics")

  private val listOfBlockResponseAdapter: JsonAdapter<List<BlockResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BlockResponse::class.java),
      emptySet(), "blocks")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "analytics")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SearchablePageResponse").append(')') }

  /**
   * A null blocks value fails while reading through unexpectedNull. A missing key is only caught
   * after endObject, through missingProperty. An empty JSON array is accepted and gives an empty
   * list.
   */
  public override fun fromJson(reader: JsonReader): SearchablePageResponse {
    var blocks: List<BlockResponse>? = null
    var analytics: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> blocks = listOfBlockResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("blocks", "blocks", reader)
        1 -> analytics = nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchablePageResponse(
        blocks = blocks ?: throw Util.missingProperty("blocks", "blocks", reader),
        analytics = analytics,
    )
  }

  /**
   * Writes blocks first and then analytics. A null argument throws instead of writing null.
   */
  override fun toJson(writer: JsonWriter, value_: SearchablePageResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("blocks")
    listOfBlockResponseAdapter.toJson(writer, value_.blocks)
    writer.name("analytics")
    nullableMapOfStringStringAdapter.toJson(writer, value_.analytics)
    writer.endObject()
  }
}
