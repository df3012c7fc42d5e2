/*
 * Reads and writes VenueDownloadUrlResponse with Moshi. The url goes through a non-null string
 * adapter and hybridEnabled through a nullable boolean one, and unknown keys are skipped.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VenueDownloadUrlResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VenueDownloadUrlResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "hybridEnabled")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "url")

  /**
   * javaObjectType selects the boxed Boolean class, so the adapter returns null for JSON null
   * rather than failing the way the primitive boolean adapter would.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "hybridEnabled")

  override fun fromJson(reader: JsonReader): VenueDownloadUrlResponse {
    var url: String? = null
    var hybridEnabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A url given as JSON null fails here, while a url missing altogether fails in the
        // missingProperty check after endObject.
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        1 -> hybridEnabled = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // hybridEnabled stays null both when the key is absent and when it is JSON null, so the two
    // cases cannot be told apart afterwards.
    return VenueDownloadUrlResponse(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        hybridEnabled = hybridEnabled
    )
  }

  override fun toJson(writer: JsonWriter, value_: VenueDownloadUrlResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("hybridEnabled")
    nullableBooleanAdapter.toJson(writer, value_.hybridEnabled)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("VenueDownloadUrlResponse").append(')'
      ) }
}
