/*
 * Reads and writes BlockContentPaginatedItemsResponse as a JSON object through Moshi, with
 * separate adapters for the items list, the int offset, the boolean hasMore and the nullable size.
 * fromJson stores each matched key in a local, then requires items, offset and hasMore to be
 * present and non-null before it builds the response. size may be absent or null. toJson writes
 * the four keys in declaration order.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class BlockContentPaginatedItemsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BlockContentPaginatedItemsResponse>() {
  /**
   * Indexes 0 to 3 here must match the when branches in fromJson, because reordering the names
   * without the branches would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items", "offset", "hasMore",
      "size")

  private val listOfListItemResponseAdapter: JsonAdapter<List<ListItemResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ListItemResponse::class.java),
      emptySet(), "items")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "offset")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hasMore")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "size")

  public override fun fromJson(reader: JsonReader): BlockContentPaginatedItemsResponse {
    var items: List<ListItemResponse>? = null
    var offset: Int? = null
    var hasMore: Boolean? = null
    var size: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> items = listOfListItemResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("items", "items", reader)

        // Besides the explicit null checked here, the int adapter rejects numbers that are not
        // whole or fall outside the Int range, such as 2.5.
        1 -> offset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offset", "offset",
            reader)

        // hasMore must be a JSON boolean, and a null throws here instead of defaulting to false.
        2 -> hasMore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore",
            "hasMore", reader)

        3 -> size = nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so when offset and hasMore are both missing, only offset
    // is reported.
    return BlockContentPaginatedItemsResponse(
        items = items ?: throw Util.missingProperty("items", "items", reader),
        offset = offset ?: throw Util.missingProperty("offset", "offset", reader),
        hasMore = hasMore ?: throw Util.missingProperty("hasMore", "hasMore", reader),
        size = size
    )
  }

  public override fun toJson(writer: JsonWriter, response: BlockContentPaginatedItemsResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listOfListItemResponseAdapter.toJson(writer, response.items)
    writer.name("offset")
    intAdapter.toJson(writer, response.offset)
    writer.name("hasMore")
    booleanAdapter.toJson(writer, response.hasMore)
    writer.name("size")
    nullableStringAdapter.toJson(writer, response.size)
    writer.endObject()
  }

  /**
   * 56 equals the length of the label, so the builder never needs to resize.
   */
  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("BlockContentPaginatedItemsResponse").append(')') }
}
