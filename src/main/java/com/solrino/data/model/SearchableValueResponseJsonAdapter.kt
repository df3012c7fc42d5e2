/*
 * Reads and writes SearchableValueResponse JSON by hand with Moshi's streaming reader and writer.
 * fromJson walks the object once and matches each name to an index in a fixed option table. It
 * keeps the values in local variables and builds the response only after endObject, so absent
 * required fields are reported at the end. Three delegate adapters, resolved once from the Moshi
 * instance, handle strings and nested cards. toJson calls a delegate for all nine fields in a
 * fixed order, nulls included.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SearchableValueResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchableValueResponse>() {
  /**
   * The order here must match the branch numbers 0 to 8 in fromJson. Reordering one list without
   * the other routes values into the wrong fields. selectName returns -1 for names not listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sid", "locale", "type",
      "keywords", "objectCard", "hostCard", "tourCard", "exhibitionCard", "artistCard")

  /**
   * One non-null string adapter serves sid, locale and type.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "sid")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "keywords")

  /**
   * One nullable adapter is shared by all five card fields.
   */
  private val nullableListItemResponseAdapter: JsonAdapter<ListItemResponse?> =
      moshi.adapter(ListItemResponse::class.java, emptySet(), "objectCard")

  override fun fromJson(reader: JsonReader): SearchableValueResponse {
    var sid: String? = null
    var locale: String? = null
    var type: String? = null
    var keywords: String? = null
    var objectCard: ListItemResponse? = null
    var hostCard: ListItemResponse? = null
    var tourCard: ListItemResponse? = null
    var exhibitionCard: ListItemResponse? = null
    var artistCard: ListItemResponse? = null
    reader.beginObject()
    // If a name repeats, the later value overwrites the earlier one. For example,
    // {"type":"host","type":"tour"} keeps "tour".
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for sid, locale or type throws here at once. Omitting the field
        // entirely is only caught after endObject.
        0 -> sid = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sid", "sid", reader)
        1 -> locale = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("locale", "locale", reader)
        2 -> type = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("type", "type", reader)
        3 -> keywords = nullableStringAdapter.fromJson(reader)
        4 -> objectCard = nullableListItemResponseAdapter.fromJson(reader)
        5 -> hostCard = nullableListItemResponseAdapter.fromJson(reader)
        6 -> tourCard = nullableListItemResponseAdapter.fromJson(reader)
        7 -> exhibitionCard = nullableListItemResponseAdapter.fromJson(reader)
        8 -> artistCard = nullableListItemResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required fields that never appeared throw missingProperty here. The nullable fields
    // simply stay null.
    return SearchableValueResponse(
        sid = sid ?: throw Util.missingProperty("sid", "sid", reader),
        locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        keywords = keywords,
        objectCard = objectCard,
        hostCard = hostCard,
        tourCard = tourCard,
        exhibitionCard = exhibitionCard,
        artistCard = artistCard,
    )
  }

  /**
   * A null value throws rather than writing JSON null. Callers needing nulls must wrap this
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: SearchableValueResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sid")
    stringAdapter.toJson(writer, value_.sid)
    writer.name("locale")
    stringAdapter.toJson(writer, value_.locale)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("keywords")
    nullableStringAdapter.toJson(writer, value_.keywords)
    writer.name("objectCard")
    nullableListItemResponseAdapter.toJson(writer, value_.objectCard)
    writer.name("hostCard")
    nullableListItemResponseAdapter.toJson(writer, value_.hostCard)
    writer.name("tourCard")
    nullableListItemResponseAdapter.toJson(writer, value_.tourCard)
    writer.name("exhibitionCard")
    nullableListItemResponseAdapter.toJson(writer, value_.exhibitionCard)
    writer.name("artistCard")
    nullableListItemResponseAdapter.toJson(writer, value_.artistCard)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("SearchableValueResponse").append(')') }
}
