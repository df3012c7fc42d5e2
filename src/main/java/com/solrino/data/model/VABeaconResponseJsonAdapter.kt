/*
 * Reads and writes VABeaconResponse as a JSON object with Moshi. The constructor fetches one
 * delegate adapter per field type from the Moshi instance, and fromJson and toJson send each
 * property through them. Reading collects fields into local nullables and enforces the required
 * ones only after the object closes. Writing emits all eight names in a fixed order.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VABeaconResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VABeaconResponse>() {
  /**
   * selectName returns the index of a name in this list, so the order here must match the branch
   * numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("macAddress", "uuid", "major",
      "minor", "minRssi", "action", "image", "analytics")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "macAddress")

  /**
   * This single adapter serves major, minor and minRssi.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "major")

  private val actionResponseAdapter: JsonAdapter<ActionResponse> =
      moshi.adapter<ActionResponse>(ActionResponse::class.java, emptySet(), "action")

  private val nullableImageContainerImageResponseAdapter:
      JsonAdapter<ImageContainerImageResponse?> =
      moshi.adapter<ImageContainerImageResponse?>(ImageContainerImageResponse::class.java,
      emptySet(), "image")

  /**
   * Types.newParameterizedType builds the Map<String, String> type at runtime, because a Kotlin
   * class literal cannot carry type arguments.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter<Map<String, String>?>(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "analytics")

  override fun fromJson(reader: JsonReader): VABeaconResponse {
    var macAddress: String? = null
    var uuid: String? = null
    var major: Int? = null
    var minor: Int? = null
    var minRssi: Int? = null
    var action: ActionResponse? = null
    var image: ImageContainerImageResponse? = null
    var analytics: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Known names map to branches 0 to 7. A repeated key overwrites the earlier value, so the
      // last occurrence wins.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails at once through unexpectedNull, rather
        // than waiting for the missing-field check.
        0 -> macAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("macAddress",
            "macAddress", reader)
        1 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        2 -> major = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("major", "major",
            reader)
        3 -> minor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minor", "minor",
            reader)
        4 -> minRssi = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minRssi",
            "minRssi", reader)
        5 -> action = actionResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
            "action", reader)
        // Image and analytics accept JSON null, which leaves the local null just as an absent key
        // would.
        6 -> image = nullableImageContainerImageResponseAdapter.fromJson(reader)
        7 -> analytics = nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Any required field still null here was never present, and each one raises missingProperty in
    // declaration order. So if several are absent, the first one checked is the one reported.
    reader.endObject()
    return VABeaconResponse(
        macAddress = macAddress ?: throw Util.missingProperty("macAddress", "macAddress", reader),
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        major = major ?: throw Util.missingProperty("major", "major", reader),
        minor = minor ?: throw Util.missingProperty("minor", "minor", reader),
        minRssi = minRssi ?: throw Util.missingProperty("minRssi", "minRssi", reader),
        action = action ?: throw Util.missingProperty("action", "action", reader),
        image = image,
        analytics = analytics
    )
  }

  /**
   * A null top-level value throws, so callers that want null output need the nullSafe wrapper the
   * message names.
   */
  override fun toJson(writer: JsonWriter, value_: VABeaconResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("macAddress")
    stringAdapter.toJson(writer, value_.macAddress)
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("major")
    intAdapter.toJson(writer, value_.major)
    writer.name("minor")
    intAdapter.toJson(writer, value_.minor)
    writer.name("minRssi")
    intAdapter.toJson(writer, value_.minRssi)
    writer.name("action")
    actionResponseAdapter.toJson(writer, value_.action)
    // Nullable properties are still written under their names, and null is handed to their
    // adapters instead of the key being left out.
    writer.name("image")
    nullableImageContainerImageResponseAdapter.toJson(writer, value_.image)
    writer.name("analytics")
    nullableMapOfStringStringAdapter.toJson(writer, value_.analytics)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("VABeaconResponse").append(')') }
}
