/*
 * Converts LocationPointResponse to and from a JSON object holding latitude and longitude, both
 * required numbers that share one Double adapter. fromJson collects the two keys in any order. It
 * rejects an explicit null as soon as it is read and a missing key after the object closes. toJson
 * writes both keys in a fixed order.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LocationPointResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LocationPointResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "latitude")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("LocationPointResponse").append(')') }

  override fun fromJson(reader: JsonReader): LocationPointResponse {
    var latitude: Double? = null
    var longitude: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for latitude or longitude raises a JsonDataException naming the field,
        // instead of leaving the coordinate unset.
        0 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
            "latitude", reader)
        1 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
            "longitude", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The arguments are positional, so latitude must stay first. A key never seen makes
    // missingProperty throw; for example, an object with only latitude fails on longitude.
    return LocationPointResponse(
        latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
        longitude ?: throw Util.missingProperty("longitude", "longitude", reader)
    )
  }

  override fun toJson(writer: JsonWriter, response: LocationPointResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latitude")
    doubleAdapter.toJson(writer, response.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, response.longitude)
    writer.endObject()
  }
}
