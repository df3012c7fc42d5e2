/*
 * Maps BlockContentMarkerResponse to and from a JSON object that holds two required coordinates,
 * latitude and longitude, using Moshi. One double adapter reads and writes both values. fromJson
 * rejects a coordinate that is null or missing and otherwise builds the response once the object
 * closes.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BlockContentMarkerResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BlockContentMarkerResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude")

  /**
   * Latitude and longitude share this adapter because both have the same primitive double type.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "latitude")

  public override fun fromJson(reader: JsonReader): BlockContentMarkerResponse {
    var latitude: Double? = null
    var longitude: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value fails at once and the error carries the reader's path, so a null latitude
        // throws before any longitude that follows is read.
        0 -> latitude = doubleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("latitude", "latitude", reader)

        1 -> longitude = doubleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("longitude", "longitude", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The arguments are passed by position, so latitude must stay first and longitude second to
    // match the constructor.
    return BlockContentMarkerResponse(
        latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
        longitude ?: throw Util.missingProperty("longitude", "longitude", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, response: BlockContentMarkerResponse?) {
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

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("BlockContentMarkerResponse").append(')') }
}
