/*
 * Converts between JSON objects and ListItemResponse in both directions, using Moshi's streaming
 * JsonReader and JsonWriter. The constructor asks the Moshi instance for one delegate adapter per
 * distinct value type, and both directions reuse these delegates. fromJson matches each key
 * against the options table and decodes its value with the matching delegate into a local
 * variable. Once the object closes, it builds the response from those locals. toJson walks the
 * properties in the same fixed order and writes each key followed by its value; every property is
 * nullable, so no key is required in either direction.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * The Moshi parameter is used only during construction to look up the delegate adapters; it is not
 * stored as a property.
 */
public class ListItemResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ListItemResponse>() {
  /**
   * Key table for selectName: the position of each name is the index matched by the when branches
   * in fromJson, so sid is 0 and contextMenu is 41. Adding, removing or reordering a name must be
   * mirrored in those branch numbers, or values land in the wrong variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sid", "imageUrl", "image",
      "highResImageUrl", "title", "subtitle", "altText", "copyrightText", "artistName",
      "creatorName", "isSensitiveContent", "isCopyrightRestricted", "isGroup", "venueName",
      "cityName", "openState", "timeText", "isPaidTour", "isAD", "hasSignLanguage", "price",
      "webUrl", "analytics", "buttonText", "buttonType", "action", "mediaType", "isLocked",
      "length", "tourLanguage", "tourName", "location", "hostSid", "locationType", "floorplanUrl",
      "floorPlanAction", "url", "icon", "author", "dates", "button", "contextMenu")

  /**
   * One String adapter serves every text property; the last argument only names a field for
   * Moshi's error messages, so sid here does not limit where it is used.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sid")

  private val nullableImageContainerImageResponseAdapter:
      JsonAdapter<ImageContainerImageResponse?> =
      moshi.adapter(ImageContainerImageResponse::class.java, emptySet(), "image")

  /**
   * javaObjectType requests the boxed Boolean, so the adapter can return null for a JSON null
   * rather than a primitive, which lets every flag stay unset.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isSensitiveContent")

  /**
   * Types.newParameterizedType builds the Map<String, String> type at runtime, since a class
   * literal cannot carry type arguments; only analytics uses this adapter.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "analytics")

  /**
   * Shared by both action and floorPlanAction, so both keys decode to the same ActionResponse
   * shape.
   */
  private val nullableActionResponseAdapter: JsonAdapter<ActionResponse?> =
      moshi.adapter(ActionResponse::class.java, emptySet(), "action")

  private val nullableItemLocationTypeResponseAdapter: JsonAdapter<ItemLocationTypeResponse?> =
      moshi.adapter(ItemLocationTypeResponse::class.java, emptySet(), "locationType")

  private val nullableButtonResponseAdapter: JsonAdapter<ButtonResponse?> =
      moshi.adapter(ButtonResponse::class.java, emptySet(), "button")

  private val nullableContextMenuResponseAdapter: JsonAdapter<ContextMenuResponse?> =
      moshi.adapter(ContextMenuResponse::class.java, emptySet(), "contextMenu")

  /**
   * Capacity 38 equals the full text: 21 characters of the prefix, 16 for ListItemResponse and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ListItemResponse").append(')') }

  /**
   * Reads exactly one JSON object. An absent key leaves its variable null, and a key whose value
   * is JSON null also yields null, so the two cases look the same in the result. If a key appears
   * twice, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): ListItemResponse {
    var sid: String? = null
    var imageUrl: String? = null
    var image: ImageContainerImageResponse? = null
    var highResImageUrl: String? = null
    var title: String? = null
    var subtitle: String? = null
    var altText: String? = null
    var copyrightText: String? = null
    var artistName: String? = null
    var creatorName: String? = null
    var isSensitiveContent: Boolean? = null
    var isCopyrightRestricted: Boolean? = null
    var isGroup: Boolean? = null
    var venueName: String? = null
    var cityName: String? = null
    var openState: String? = null
    var timeText: String? = null
    var isPaidTour: Boolean? = null
    var isAD: Boolean? = null
    var hasSignLanguage: Boolean? = null
    var price: String? = null
    var webUrl: String? = null
    var analytics: Map<String, String>? = null
    var buttonText: String? = null
    var buttonType: String? = null
    var action: ActionResponse? = null
    var mediaType: String? = null
    var isLocked: Boolean? = null
    var length: String? = null
    var tourLanguage: String? = null
    var tourName: String? = null
    var location: String? = null
    var hostSid: String? = null
    var locationType: ItemLocationTypeResponse? = null
    var floorplanUrl: String? = null
    var floorPlanAction: ActionResponse? = null
    var url: String? = null
    var icon: String? = null
    var author: String? = null
    var dates: String? = null
    var button: ButtonResponse? = null
    var contextMenu: ContextMenuResponse? = null
    // beginObject fails unless the reader is positioned at an object, so an array or scalar in
    // this place is a parse error.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName consumes the key when it is in options and returns its index; for any other key
      // it returns -1 without consuming it, which is why the -1 branch must skip the name itself.
      when (reader.selectName(options)) {
        // Each branch hands the reader to a delegate that consumes exactly one value, keeping the
        // reader aligned for the next hasNext check.
        0 -> sid = nullableStringAdapter.fromJson(reader)
        1 -> imageUrl = nullableStringAdapter.fromJson(reader)
        2 -> image = nullableImageContainerImageResponseAdapter.fromJson(reader)
        3 -> highResImageUrl = nullableStringAdapter.fromJson(reader)
        4 -> title = nullableStringAdapter.fromJson(reader)
        5 -> subtitle = nullableStringAdapter.fromJson(reader)
        6 -> altText = nullableStringAdapter.fromJson(reader)
        7 -> copyrightText = nullableStringAdapter.fromJson(reader)
        8 -> artistName = nullableStringAdapter.fromJson(reader)
        9 -> creatorName = nullableStringAdapter.fromJson(reader)
        10 -> isSensitiveContent = nullableBooleanAdapter.fromJson(reader)
        11 -> isCopyrightRestricted = nullableBooleanAdapter.fromJson(reader)
        12 -> isGroup = nullableBooleanAdapter.fromJson(reader)
        13 -> venueName = nullableStringAdapter.fromJson(reader)
        14 -> cityName = nullableStringAdapter.fromJson(reader)
        15 -> openState = nullableStringAdapter.fromJson(reader)
        16 -> timeText = nullableStringAdapter.fromJson(reader)
        17 -> isPaidTour = nullableBooleanAdapter.fromJson(reader)
        18 -> isAD = nullableBooleanAdapter.fromJson(reader)
        19 -> hasSignLanguage = nullableBooleanAdapter.fromJson(reader)
        20 -> price = nullableStringAdapter.fromJson(reader)
        21 -> webUrl = nullableStringAdapter.fromJson(reader)
        22 -> analytics = nullableMapOfStringStringAdapter.fromJson(reader)
        23 -> buttonText = nullableStringAdapter.fromJson(reader)
        24 -> buttonType = nullableStringAdapter.fromJson(reader)
        25 -> action = nullableActionResponseAdapter.fromJson(reader)
        26 -> mediaType = nullableStringAdapter.fromJson(reader)
        27 -> isLocked = nullableBooleanAdapter.fromJson(reader)
        28 -> length = nullableStringAdapter.fromJson(reader)
        29 -> tourLanguage = nullableStringAdapter.fromJson(reader)
        30 -> tourName = nullableStringAdapter.fromJson(reader)
        31 -> location = nullableStringAdapter.fromJson(reader)
        32 -> hostSid = nullableStringAdapter.fromJson(reader)
        33 ->
            locationType = nullableItemLocationTypeResponseAdapter.fromJson(reader)
        34 -> floorplanUrl = nullableStringAdapter.fromJson(reader)
        35 -> floorPlanAction = nullableActionResponseAdapter.fromJson(reader)
        36 -> url = nullableStringAdapter.fromJson(reader)
        37 -> icon = nullableStringAdapter.fromJson(reader)
        38 -> author = nullableStringAdapter.fromJson(reader)
        39 -> dates = nullableStringAdapter.fromJson(reader)
        40 -> button = nullableButtonResponseAdapter.fromJson(reader)
        41 -> contextMenu = nullableContextMenuResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, so keys this
          // model does not list never break parsing.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, leaving the reader just after this object for whatever the
    // caller reads next.
    reader.endObject()
    // The JSON key hasSignLanguage feeds the isSL property here, and toJson writes isSL back under
    // hasSignLanguage, so renaming either side must keep both directions in step.
    return ListItemResponse(
        sid = sid,
        imageUrl = imageUrl,
        image = image,
        highResImageUrl = highResImageUrl,
        title = title,
        subtitle = subtitle,
        altText = altText,
        copyrightText = copyrightText,
        artistName = artistName,
        creatorName = creatorName,
        isSensitiveContent = isSensitiveContent,
        isCopyrightRestricted = isCopyrightRestricted,
        isGroup = isGroup,
        venueName = venueName,
        cityName = cityName,
        openState = openState,
        timeText = timeText,
        isPaidTour = isPaidTour,
        isAD = isAD,
        isSL = hasSignLanguage,
        price = price,
        webUrl = webUrl,
        analytics = analytics,
        buttonText = buttonText,
        buttonType = buttonType,
        action = action,
        mediaType = mediaType,
        isLocked = isLocked,
        length = length,
        tourLanguage = tourLanguage,
        tourName = tourName,
        location = location,
        hostSid = hostSid,
        locationType = locationType,
        floorplanUrl = floorplanUrl,
        floorPlanAction = floorPlanAction,
        url = url,
        icon = icon,
        author = author,
        dates = dates,
        button = button,
        contextMenu = contextMenu
    )
  }

  /**
   * Writes all 42 keys in the same order as options.
   */
  override fun toJson(writer: JsonWriter, response: ListItemResponse?) {
    // A null response is refused here; callers that need to write null wrap this adapter with
    // nullSafe, which handles null before this method is reached.
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sid")
    // A null property still goes through the delegate, which writes a JSON null; unless
    // serializeNulls is enabled on the writer, Moshi then drops that null together with its
    // pending name, so the key is left out of the output.
    nullableStringAdapter.toJson(writer, response.sid)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, response.imageUrl)
    writer.name("image")
    nullableImageContainerImageResponseAdapter.toJson(writer, response.image)
    writer.name("highResImageUrl")
    nullableStringAdapter.toJson(writer, response.highResImageUrl)
    writer.name("title")
    nullableStringAdapter.toJson(writer, response.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, response.subtitle)
    writer.name("altText")
    nullableStringAdapter.toJson(writer, response.altText)
    writer.name("copyrightText")
    nullableStringAdapter.toJson(writer, response.copyrightText)
    writer.name("artistName")
    nullableStringAdapter.toJson(writer, response.artistName)
    writer.name("creatorName")
    nullableStringAdapter.toJson(writer, response.creatorName)
    writer.name("isSensitiveContent")
    nullableBooleanAdapter.toJson(writer, response.isSensitiveContent)
    writer.name("isCopyrightRestricted")
    nullableBooleanAdapter.toJson(writer, response.isCopyrightRestricted)
    writer.name("isGroup")
    nullableBooleanAdapter.toJson(writer, response.isGroup)
    writer.name("venueName")
    nullableStringAdapter.toJson(writer, response.venueName)
    writer.name("cityName")
    nullableStringAdapter.toJson(writer, response.cityName)
    writer.name("openState")
    nullableStringAdapter.toJson(writer, response.openState)
    writer.name("timeText")
    nullableStringAdapter.toJson(writer, response.timeText)
    writer.name("isPaidTour")
    nullableBooleanAdapter.toJson(writer, response.isPaidTour)
    writer.name("isAD")
    nullableBooleanAdapter.toJson(writer, response.isAD)
    // Property isSL is written under the key hasSignLanguage, the same key fromJson reads it from.
    writer.name("hasSignLanguage")
    nullableBooleanAdapter.toJson(writer, response.isSL)
    writer.name("price")
    nullableStringAdapter.toJson(writer, response.price)
    writer.name("webUrl")
    nullableStringAdapter.toJson(writer, response.webUrl)
    writer.name("analytics")
    nullableMapOfStringStringAdapter.toJson(writer, response.analytics)
    writer.name("buttonText")
    nullableStringAdapter.toJson(writer, response.buttonText)
    writer.name("buttonType")
    nullableStringAdapter.toJson(writer, response.buttonType)
    writer.name("action")
    nullableActionResponseAdapter.toJson(writer, response.action)
    writer.name("mediaType")
    nullableStringAdapter.toJson(writer, response.mediaType)
    writer.name("isLocked")
    nullableBooleanAdapter.toJson(writer, response.isLocked)
    writer.name("length")
    nullableStringAdapter.toJson(writer, response.length)
    writer.name("tourLanguage")
    nullableStringAdapter.toJson(writer, response.tourLanguage)
    writer.name("tourName")
    nullableStringAdapter.toJson(writer, response.tourName)
    writer.name("location")
    nullableStringAdapter.toJson(writer, response.location)
    writer.name("hostSid")
    nullableStringAdapter.toJson(writer, response.hostSid)
    writer.name("locationType")
    nullableItemLocationTypeResponseAdapter.toJson(writer, response.locationType)
    writer.name("floorplanUrl")
    nullableStringAdapter.toJson(writer, response.floorplanUrl)
    writer.name("floorPlanAction")
    nullableActionResponseAdapter.toJson(writer, response.floorPlanAction)
    writer.name("url")
    nullableStringAdapter.toJson(writer, response.url)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, response.icon)
    writer.name("author")
    nullableStringAdapter.toJson(writer, response.author)
    writer.name("dates")
    nullableStringAdapter.toJson(writer, response.dates)
    writer.name("button")
    nullableButtonResponseAdapter.toJson(writer, response.button)
    writer.name("contextMenu")
    nullableContextMenuResponseAdapter.toJson(writer, response.contextMenu)
    // Closes the single object opened by beginObject above; each name written in between has been
    // followed by exactly one value.
    writer.endObject()
  }
}
