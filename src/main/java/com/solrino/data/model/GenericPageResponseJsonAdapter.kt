/*
 * Reads and writes GenericPageResponse as a JSON object using one child adapter per field, each
 * built once from the supplied Moshi. fromJson collects fields in any order, skips unknown keys
 * and records in a bitmask which defaulted fields were seen. If all four defaulted fields were
 * seen, it calls the constructor directly. Otherwise it calls the cached synthetic defaults
 * constructor so that Kotlin fills in the missing ones. toJson writes all nine keys in declaration
 * order.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenericPageResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenericPageResponse>() {
  /**
   * The position of each name here is the index that selectName returns and the when branches
   * match, so the order must stay in step with them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sid", "actionBar", "openAction",
      "blocks", "analytics", "dialog", "nearbyVenueBar", "fullScreen", "navBar")

  /**
   * This one adapter serves every String? field.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sid")

  private val nullableActionBarResponseAdapter: JsonAdapter<ActionBarResponse?> =
      moshi.adapter(ActionBarResponse::class.java, emptySet(), "actionBar")

  private val nullableActionResponseAdapter: JsonAdapter<ActionResponse?> =
      moshi.adapter(ActionResponse::class.java, emptySet(), "openAction")

  private val nullableListOfBlockResponseAdapter: JsonAdapter<List<BlockResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BlockResponse::class.java),
      emptySet(), "blocks")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "analytics")

  private val nullableDialogContentResponseAdapter: JsonAdapter<DialogContentResponse?> =
      moshi.adapter(DialogContentResponse::class.java, emptySet(), "dialog")

  private val nullableNearbyVenueBarResponseAdapter: JsonAdapter<NearbyVenueBarResponse?> =
      moshi.adapter(NearbyVenueBarResponse::class.java, emptySet(), "nearbyVenueBar")

  private val nullableFullScreenResponseAdapter: JsonAdapter<FullScreenResponse?> =
      moshi.adapter(FullScreenResponse::class.java, emptySet(), "fullScreen")

  private val nullableNavBarResponseAdapter: JsonAdapter<NavBarResponse?> =
      moshi.adapter(NavBarResponse::class.java, emptySet(), "navBar")

  /**
   * This is filled lazily on the first payload that lacks a defaulted key. It is volatile so that
   * other threads see the cached constructor, and racing threads may each look it up, with the
   * last write kept.
   */
  @Volatile
  private var constructorRef: Constructor<GenericPageResponse>? = null

  /**
   * The capacity 41 is the exact length of the result: 21 characters for the prefix, 19 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GenericPageResponse").append(')') }

  override fun fromJson(reader: JsonReader): GenericPageResponse {
    var sid: String? = null
    var actionBar: ActionBarResponse? = null
    var openAction: ActionResponse? = null
    var blocks: List<BlockResponse>? = null
    var analytics: Map<String, String>? = null
    var dialog: DialogContentResponse? = null
    var nearbyVenueBar: NearbyVenueBarResponse? = null
    var fullScreen: FullScreenResponse? = null
    var navBar: NavBarResponse? = null
    // Every bit starts set, meaning "use the default". Bit n stands for constructor parameter n in
    // declaration order, and only parameters 1, 2, 7 and 8 have defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // When a key repeats, its later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          sid = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          actionBar = nullableActionBarResponseAdapter.fromJson(reader)
          // A key that is present clears its bit even when its value is JSON null, so the explicit
          // null is passed rather than the default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          openAction = nullableActionResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          blocks = nullableListOfBlockResponseAdapter.fromJson(reader)
        }
        4 -> {
          analytics = nullableMapOfStringStringAdapter.fromJson(reader)
        }
        5 -> {
          dialog = nullableDialogContentResponseAdapter.fromJson(reader)
        }
        6 -> {
          nearbyVenueBar = nullableNearbyVenueBarResponseAdapter.fromJson(reader)
        }
        7 -> {
          fullScreen = nullableFullScreenResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          navBar = nullableNavBarResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed whole, including nested objects, so parsing continues at the
          // next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffe79 is -1 with bits 1, 2, 7 and 8 cleared. For example, a payload with only actionBar
    // and openAction leaves 0xfffffff9, which does not match, so the reflective path supplies
    // fullScreen and navBar.
    if (mask0 == 0xfffffe79.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return GenericPageResponse(
        sid = sid,
        actionBar = actionBar,
        openAction = openAction,
        blocks = blocks,
        analytics = analytics,
        dialog = dialog,
        nearbyVenueBar = nearbyVenueBar,
        fullScreen = fullScreen,
        navBar = navBar
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (the last parameter is a
      // DefaultConstructorMarker)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GenericPageResponse> = this.constructorRef ?:
          GenericPageResponse::class.java.getDeclaredConstructor(String::class.java,
          ActionBarResponse::class.java, ActionResponse::class.java, List::class.java,
          Map::class.java, DialogContentResponse::class.java,
          NearbyVenueBarResponse::class.java, FullScreenResponse::class.java,
          NavBarResponse::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // The mask tells the synthetic constructor which arguments to replace with their defaults,
      // and the trailing null fills the marker parameter.
      return localConstructor.newInstance(
      sid,
      actionBar,
      openAction,
      blocks,
      analytics,
      dialog,
      nearbyVenueBar,
      fullScreen,
      navBar,
      mask0,
      null
      )
    }
  }

  /**
   * Null values still have their names written, and whether they appear in the output depends on
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: GenericPageResponse?) {

    // A null value is rejected here, so callers that need null must use a nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("sid")
    nullableStringAdapter.toJson(writer, value_.sid)

    writer.name("actionBar")
    nullableActionBarResponseAdapter.toJson(writer, value_.actionBar)

    writer.name("openAction")
    nullableActionResponseAdapter.toJson(writer, value_.openAction)

    writer.name("blocks")
    nullableListOfBlockResponseAdapter.toJson(writer, value_.blocks)

    writer.name("analytics")
    nullableMapOfStringStringAdapter.toJson(writer, value_.analytics)

    writer.name("dialog")
    nullableDialogContentResponseAdapter.toJson(writer, value_.dialog)

    writer.name("nearbyVenueBar")
    nullableNearbyVenueBarResponseAdapter.toJson(writer, value_.nearbyVenueBar)

    writer.name("fullScreen")
    nullableFullScreenResponseAdapter.toJson(writer, value_.fullScreen)

    writer.name("navBar")
    nullableNavBarResponseAdapter.toJson(writer, value_.navBar)

    writer.endObject()
  }
}
