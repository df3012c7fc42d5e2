/*
 * Reads and writes the JSON for a beacon track entry. All six keys are optional. The five text
 * keys share one nullable string adapter, and analytics uses a string-to-string map adapter; both
 * come from Moshi once, at construction. Keys are matched by their index in options, and a key
 * left out leaves its field null.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CSBeaconTrackResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CSBeaconTrackResponse>() {
  /**
   * The when branches in fromJson depend on this key order, from index 0 for weatherId through 5
   * for analytics.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("weatherId", "sfxTrackUrl",
      "weatherTrackUrl", "backgroundMusicUrl", "trackText", "analytics")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "weatherId")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "analytics")

  override fun fromJson(reader: JsonReader): CSBeaconTrackResponse {
    var weatherId: String? = null
    var sfxTrackUrl: String? = null
    var weatherTrackUrl: String? = null
    var backgroundMusicUrl: String? = null
    var trackText: String? = null
    var analytics: Map<String, String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // No key here is required, so an empty object {} yields a track with all six fields null,
      // and a key repeated in the same object keeps its last value.
      when (reader.selectName(options)) {
        0 -> weatherId = nullableStringAdapter.fromJson(reader)
        1 -> sfxTrackUrl = nullableStringAdapter.fromJson(reader)
        2 -> weatherTrackUrl = nullableStringAdapter.fromJson(reader)
        3 -> backgroundMusicUrl = nullableStringAdapter.fromJson(reader)
        4 -> trackText = nullableStringAdapter.fromJson(reader)
        5 -> analytics = nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CSBeaconTrackResponse(
        weatherId = weatherId,
        sfxTrackUrl = sfxTrackUrl,
        weatherTrackUrl = weatherTrackUrl,
        backgroundMusicUrl = backgroundMusicUrl,
        trackText = trackText,
        analytics = analytics
    )
  }

  /**
   * Every key is written even when its value is null, and whether those nulls appear in the output
   * is left to the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, `value`: CSBeaconTrackResponse?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("weatherId")
    nullableStringAdapter.toJson(writer, `value`.weatherId)
    writer.name("sfxTrackUrl")
    nullableStringAdapter.toJson(writer, `value`.sfxTrackUrl)
    writer.name("weatherTrackUrl")
    nullableStringAdapter.toJson(writer, `value`.weatherTrackUrl)
    writer.name("backgroundMusicUrl")
    nullableStringAdapter.toJson(writer, `value`.backgroundMusicUrl)
    writer.name("trackText")
    nullableStringAdapter.toJson(writer, `value`.trackText)
    writer.name("analytics")
    nullableMapOfStringStringAdapter.toJson(writer, `value`.analytics)
    writer.endObject()
  }

  /**
   * 43 is the exact length of GeneratedJsonAdapter(CSBeaconTrackResponse).
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CSBeaconTrackResponse").append(')') }
}
