/*
 * Reads and writes MarkerItemResponse as a JSON object with nine keys. fromJson walks the object
 * once, uses the options table to turn each key into an index, and decodes the value with the
 * adapter for that field's type. The five string fields share one adapter, while the nested
 * button, action and analytics values each use their own. toJson writes the same nine keys in the
 * same order, so a value that is read and then written keeps its key names, including favorite for
 * isFavorite.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class MarkerItemResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MarkerItemResponse>() {
  /**
   * The position of each key is the index matched in fromJson, for example favorite is 4 and
   * analytics is 8, so keys and branches must stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options
      .of("title", "subtitle", "imageUrl", "openState", "favorite", "sid", "button", "action",
      "analytics")

  /**
   * The title argument is a field name Moshi uses in error messages, and this one adapter serves
   * all five string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * Uses the boxed Boolean class so that a JSON null can be held.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isFavorite")

  private val nullableButtonResponseAdapter: JsonAdapter<ButtonResponse?> =
      moshi.adapter(ButtonResponse::class.java, emptySet(), "button")

  private val nullableActionResponseAdapter: JsonAdapter<ActionResponse?> =
      moshi.adapter(ActionResponse::class.java, emptySet(), "action")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "analytics")

  public override fun fromJson(reader: JsonReader): MarkerItemResponse {
    var title: String? = null
    var subtitle: String? = null
    var imageUrl: String? = null
    var openState: String? = null
    var isFavorite: Boolean? = null
    var sid: String? = null
    var button: ButtonResponse? = null
    var action: ActionResponse? = null
    var analytics: Map<String, String>? = null
    reader.beginObject()
    // Fields whose keys never appear stay null, and a repeated key overwrites the earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> subtitle = nullableStringAdapter.fromJson(reader)
        2 -> imageUrl = nullableStringAdapter.fromJson(reader)
        3 -> openState = nullableStringAdapter.fromJson(reader)
        4 -> isFavorite = nullableBooleanAdapter.fromJson(reader)
        5 -> sid = nullableStringAdapter.fromJson(reader)
        6 -> button = nullableButtonResponseAdapter.fromJson(reader)
        7 -> action = nullableActionResponseAdapter.fromJson(reader)
        8 -> analytics = nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MarkerItemResponse(
        title = title,
        subtitle = subtitle,
        imageUrl = imageUrl,
        openState = openState,
        isFavorite = isFavorite,
        sid = sid,
        button = button,
        action = action,
        analytics = analytics,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MarkerItemResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("openState")
    nullableStringAdapter.toJson(writer, value_.openState)
    writer.name("favorite")
    nullableBooleanAdapter.toJson(writer, value_.isFavorite)
    writer.name("sid")
    nullableStringAdapter.toJson(writer, value_.sid)
    writer.name("button")
    nullableButtonResponseAdapter.toJson(writer, value_.button)
    writer.name("action")
    nullableActionResponseAdapter.toJson(writer, value_.action)
    writer.name("analytics")
    nullableMapOfStringStringAdapter.toJson(writer, value_.analytics)
    writer.endObject()
  }

  /**
   * The capacity of 40 equals the length of the text: 21 characters of prefix, 18 of class name
   * and 1 closing bracket.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("MarkerItemResponse").append(')')
    }
}
