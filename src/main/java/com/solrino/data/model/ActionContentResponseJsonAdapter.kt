/*
 * Converts ActionContentResponse objects to and from JSON objects using Moshi. The constructor
 * gets one child adapter for each distinct field type from the given Moshi. Both fromJson and
 * toJson hand every field to those child adapters. fromJson reads keys in any order into locals
 * and builds the response once the object closes, while toJson writes all 27 keys in one fixed
 * order. The "action" field holds an ActionResponse, whose "content" is again an
 * ActionContentResponse, so reading or writing can nest through ActionResponseJsonAdapter as deep
 * as the JSON goes.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ActionContentResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ActionContentResponse>() {
  /**
   * The position of each name here is the index selectName returns, so it must stay in step with
   * the numbered branches in fromJson: "icon" is 0, "action" is 20 and "isPortrait" is 26.
   * Inserting a name in the middle shifts every later index and sends values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("icon", "url", "id", "sid",
      "buttons", "button", "title", "subtitle", "message", "tour", "tourItem", "tourLanguage",
      "storeKey", "blocks", "bottomBlocks", "type", "openState", "imageUrl", "image", "favorite",
      "action", "analytics", "showLanguageSelector", "ticketId", "subdomain", "languages",
      "isPortrait")

  /**
   * This one String adapter serves all sixteen string fields, even though it is requested under
   * the "icon" name.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "icon")

  /**
   * Types.newParameterizedType builds the full List<ButtonResponse> type, so Moshi picks an
   * adapter for the element type rather than for a raw List.
   */
  private val nullableListOfButtonResponseAdapter: JsonAdapter<List<ButtonResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ButtonResponse::class.java),
      emptySet(), "buttons")

  private val nullableButtonResponseAdapter: JsonAdapter<ButtonResponse?> =
      moshi.adapter(ButtonResponse::class.java, emptySet(), "button")

  /**
   * This one adapter is shared by both "blocks" and "bottomBlocks", since both hold a list of
   * BlockResponse.
   */
  private val nullableListOfBlockResponseAdapter: JsonAdapter<List<BlockResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BlockResponse::class.java),
      emptySet(), "blocks")

  private val nullableImageContainerImageResponseAdapter:
      JsonAdapter<ImageContainerImageResponse?> = moshi.adapter(ImageContainerImageResponse::class.java,
      emptySet(), "image")

  /**
   * Boolean::class.javaObjectType is the boxed java.lang.Boolean, so the adapter's type can carry
   * null. It serves favorite, showLanguageSelector and isPortrait.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "favorite")

  private val nullableActionResponseAdapter: JsonAdapter<ActionResponse?> =
      moshi.adapter(ActionResponse::class.java, emptySet(), "action")

  /**
   * Both the keys and the values of the analytics map are read and written as strings.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "analytics")

  private val nullableListOfLanguageResponseAdapter: JsonAdapter<List<LanguageResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LanguageResponse::class.java),
      emptySet(), "languages")

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): ActionContentResponse {
    // Every field starts as null, so a key missing from the JSON leaves that property null in the
    // result; the code requires no key.
    var icon: String? = null
    var url: String? = null
    var id: String? = null
    var sid: String? = null
    var buttons: List<ButtonResponse>? = null
    var button: ButtonResponse? = null
    var title: String? = null
    var subtitle: String? = null
    var message: String? = null
    var tour: String? = null
    var tourItem: String? = null
    var tourLanguage: String? = null
    var storeKey: String? = null
    var blocks: List<BlockResponse>? = null
    var bottomBlocks: List<BlockResponse>? = null
    var type: String? = null
    var openState: String? = null
    var imageUrl: String? = null
    var image: ImageContainerImageResponse? = null
    var favorite: Boolean? = null
    var action: ActionResponse? = null
    var analytics: Map<String, String>? = null
    var showLanguageSelector: Boolean? = null
    var ticketId: String? = null
    var subdomain: String? = null
    var languages: List<LanguageResponse>? = null
    var isPortrait: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // For the key "title", selectName returns 6 and the title branch reads its value. If a key
      // appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> icon = nullableStringAdapter.fromJson(reader)
        1 -> url = nullableStringAdapter.fromJson(reader)
        2 -> id = nullableStringAdapter.fromJson(reader)
        3 -> sid = nullableStringAdapter.fromJson(reader)
        4 -> buttons = nullableListOfButtonResponseAdapter.fromJson(reader)
        5 -> button = nullableButtonResponseAdapter.fromJson(reader)
        6 -> title = nullableStringAdapter.fromJson(reader)
        7 -> subtitle = nullableStringAdapter.fromJson(reader)
        8 -> message = nullableStringAdapter.fromJson(reader)
        9 -> tour = nullableStringAdapter.fromJson(reader)
        10 -> tourItem = nullableStringAdapter.fromJson(reader)
        11 -> tourLanguage = nullableStringAdapter.fromJson(reader)
        12 -> storeKey = nullableStringAdapter.fromJson(reader)
        13 -> blocks = nullableListOfBlockResponseAdapter.fromJson(reader)
        14 -> bottomBlocks = nullableListOfBlockResponseAdapter.fromJson(reader)
        15 -> type = nullableStringAdapter.fromJson(reader)
        16 -> openState = nullableStringAdapter.fromJson(reader)
        17 -> imageUrl = nullableStringAdapter.fromJson(reader)
        18 -> image = nullableImageContainerImageResponseAdapter.fromJson(reader)
        19 -> favorite = nullableBooleanAdapter.fromJson(reader)
        20 -> action = nullableActionResponseAdapter.fromJson(reader)
        21 -> analytics = nullableMapOfStringStringAdapter.fromJson(reader)
        22 -> showLanguageSelector = nullableBooleanAdapter.fromJson(reader)
        23 -> ticketId = nullableStringAdapter.fromJson(reader)
        24 -> subdomain = nullableStringAdapter.fromJson(reader)
        25 -> languages = nullableListOfLanguageResponseAdapter.fromJson(reader)
        26 -> isPortrait = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The -1 branch handles keys not in options. skipName is needed because selectName does
          // not consume an unmatched name, and skipValue then discards the whole value, including
          // any nested object or array. This way, keys the class does not model are ignored
          // instead of stopping the parse.
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, which leaves the reader just past this object for
    // whatever enclosing adapter is reading.
    reader.endObject()
    // Named arguments map each local onto the constructor parameter of the same name, so the order
    // of the arguments here does not matter.
    return ActionContentResponse(
        icon = icon,
        url = url,
        id = id,
        sid = sid,
        buttons = buttons,
        button = button,
        title = title,
        subtitle = subtitle,
        message = message,
        tour = tour,
        tourItem = tourItem,
        tourLanguage = tourLanguage,
        storeKey = storeKey,
        blocks = blocks,
        bottomBlocks = bottomBlocks,
        type = type,
        openState = openState,
        imageUrl = imageUrl,
        image = image,
        favorite = favorite,
        action = action,
        analytics = analytics,
        showLanguageSelector = showLanguageSelector,
        ticketId = ticketId,
        subdomain = subdomain,
        languages = languages,
        isPortrait = isPortrait
    )
  }

  /**
   * fromJson never returns null, and toJson refuses a null response up front. Callers that must
   * write null need the nullSafe() wrapper named in the message.
   */
  override fun toJson(writer: JsonWriter, response: ActionContentResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Keys are written in the same order as the options list, with each name followed directly by
    // its value. When a property is null, whether its key appears in the output depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("icon")
    nullableStringAdapter.toJson(writer, response.icon)

    writer.name("url")
    nullableStringAdapter.toJson(writer, response.url)

    writer.name("id")
    nullableStringAdapter.toJson(writer, response.id)

    writer.name("sid")
    nullableStringAdapter.toJson(writer, response.sid)

    writer.name("buttons")
    nullableListOfButtonResponseAdapter.toJson(writer, response.buttons)

    writer.name("button")
    nullableButtonResponseAdapter.toJson(writer, response.button)

    writer.name("title")
    nullableStringAdapter.toJson(writer, response.title)

    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, response.subtitle)

    writer.name("message")
    nullableStringAdapter.toJson(writer, response.message)

    writer.name("tour")
    nullableStringAdapter.toJson(writer, response.tour)

    writer.name("tourItem")
    nullableStringAdapter.toJson(writer, response.tourItem)

    writer.name("tourLanguage")
    nullableStringAdapter.toJson(writer, response.tourLanguage)

    writer.name("storeKey")
    nullableStringAdapter.toJson(writer, response.storeKey)

    writer.name("blocks")
    nullableListOfBlockResponseAdapter.toJson(writer, response.blocks)

    writer.name("bottomBlocks")
    nullableListOfBlockResponseAdapter.toJson(writer, response.bottomBlocks)

    writer.name("type")
    nullableStringAdapter.toJson(writer, response.type)

    writer.name("openState")
    nullableStringAdapter.toJson(writer, response.openState)

    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, response.imageUrl)

    writer.name("image")
    nullableImageContainerImageResponseAdapter.toJson(writer, response.image)

    writer.name("favorite")
    nullableBooleanAdapter.toJson(writer, response.favorite)

    writer.name("action")
    // Writing "action" emits a nested ActionResponse object, whose own "content" can lead back
    // into this adapter for another level.
    nullableActionResponseAdapter.toJson(writer, response.action)

    writer.name("analytics")
    nullableMapOfStringStringAdapter.toJson(writer, response.analytics)

    writer.name("showLanguageSelector")
    nullableBooleanAdapter.toJson(writer, response.showLanguageSelector)

    writer.name("ticketId")
    nullableStringAdapter.toJson(writer, response.ticketId)

    writer.name("subdomain")
    nullableStringAdapter.toJson(writer, response.subdomain)

    writer.name("languages")
    nullableListOfLanguageResponseAdapter.toJson(writer, response.languages)

    writer.name("isPortrait")
    nullableBooleanAdapter.toJson(writer, response.isPortrait)

    // This closes the object opened by beginObject. Every name call above has exactly one value
    // written after it, which the writer needs in order to end the object.
    writer.endObject()
  }

  /**
   * The capacity of 43 is the exact length of the result: 21 characters for
   * "GeneratedJsonAdapter(", 21 for "ActionContentResponse" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ActionContentResponse").append(')') }
}
