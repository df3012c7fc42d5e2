/*
 * Reads and writes the JSON for a beacon entry, turning object keys into constructor arguments for
 * the beacon response. Each key is matched by its position in options and decoded by a per-type
 * delegate adapter taken from the Moshi instance once, at construction. beaconId and tracks are
 * required, so a JSON null or an absent key fails, while the other three fields may stay null.
 * Writing emits the same five keys in a fixed order.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CSBeaconResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CSBeaconResponse>() {
  /**
   * Key order here fixes the indices that selectName returns in fromJson, so reordering these
   * names without the when branches would route values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("beaconId", "closeExperience",
      "minRssi", "tracks", "ignoreBeaconIds")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "beaconId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isCloseExperienceBeacon")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "minRssi")

  private val listOfCSBeaconTrackResponseAdapter: JsonAdapter<List<CSBeaconTrackResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CSBeaconTrackResponse::class.java),
      emptySet(), "tracks")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "ignoreBeaconIds")

  override fun fromJson(reader: JsonReader): CSBeaconResponse {
    var beaconId: String? = null
    var isCloseExperienceBeacon: Boolean? = null
    var minRssi: Int? = null
    var tracks: List<CSBeaconTrackResponse>? = null
    var ignoreBeaconIds: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice keeps its last value, and an unrecognised key has its whole value
      // skipped, nested objects included.
      when (reader.selectName(options)) {
        0 -> beaconId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("beaconId",
            "beaconId", reader)
        1 -> isCloseExperienceBeacon = nullableBooleanAdapter.fromJson(reader)
        2 -> minRssi = nullableIntAdapter.fromJson(reader)
        3 -> tracks = listOfCSBeaconTrackResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("tracks", "tracks", reader)
        4 -> ignoreBeaconIds = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent required keys are caught only here, after the whole object is read, so a missing
    // beaconId is reported as a missing property rather than an unexpected null.
    return CSBeaconResponse(
        beaconId = beaconId ?: throw Util.missingProperty("beaconId", "beaconId", reader),
        isCloseExperienceBeacon = isCloseExperienceBeacon,
            minRssi = minRssi, tracks = tracks ?: throw Util.missingProperty("tracks", "tracks",
        reader), ignoreBeaconIds = ignoreBeaconIds)
  }

  override fun toJson(writer: JsonWriter, `value`: CSBeaconResponse?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("beaconId")
    stringAdapter.toJson(writer, `value`.beaconId)
    writer.name("closeExperience")
    nullableBooleanAdapter.toJson(writer, `value`.isCloseExperienceBeacon)
    writer.name("minRssi")
    nullableIntAdapter.toJson(writer, `value`.minRssi)
    writer.name("tracks")
    listOfCSBeaconTrackResponseAdapter.toJson(writer, `value`.tracks)
    writer.name("ignoreBeaconIds")
    nullableListOfStringAdapter.toJson(writer, `value`.ignoreBeaconIds)
    writer.endObject()
  }

  /**
   * The buffer size 38 is the exact length of the resulting text,
   * GeneratedJsonAdapter(CSBeaconResponse).
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CSBeaconResponse").append(')') }
}
