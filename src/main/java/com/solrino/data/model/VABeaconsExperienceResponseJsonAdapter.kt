/*
 * Parses and writes VABeaconsExperienceResponse with Moshi. The beacons array goes to a list
 * adapter, which in turn uses the Moshi-registered adapter for VABeaconResponse.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VABeaconsExperienceResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VABeaconsExperienceResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("beacons")

  private val listOfVABeaconResponseAdapter: JsonAdapter<List<VABeaconResponse>> =
      moshi.adapter<List<VABeaconResponse>>(Types.newParameterizedType(List::class.java,
      VABeaconResponse::class.java), emptySet(), "beacons")

  override fun fromJson(reader: JsonReader): VABeaconsExperienceResponse {
    var beacons: List<VABeaconResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null beacons value fails at once, while an empty array is accepted and gives an empty
        // list.
        0 -> beacons = listOfVABeaconResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("beacons", "beacons", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys, including nested objects, are skipped whole, so parsing resumes at the
          // next name.
          reader.skipValue()
        }
      }
    }
    // If beacons never appeared, missingProperty throws here, so every result carries a non-null
    // list.
    reader.endObject()
    return VABeaconsExperienceResponse(
        beacons = beacons ?: throw Util.missingProperty("beacons", "beacons", reader)
    )
  }

  /**
   * Throws on a null value instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: VABeaconsExperienceResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("beacons")
    listOfVABeaconResponseAdapter.toJson(writer, value_.beacons)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("VABeaconsExperienceResponse")
      .append(')')
  }
}
