/*
 * Reads and writes a BespokeTourTimeframeScreenResponse as a JSON object through Moshi, passing
 * the timeFrames list and the three analytics maps to adapters looked up once in the constructor.
 * fromJson holds each matched value in a local and builds the response after the closing brace, so
 * the order of keys in the input does not matter. toJson emits the four keys in a fixed order.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class BespokeTourTimeframeScreenResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BespokeTourTimeframeScreenResponse>() {
  /**
   * The order of these names sets the index that selectName returns, so it must match the when
   * branches in fromJson: timeFrames is 0 and closeButtonAnalytics is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("timeFrames", "pageAnalytics",
      "nextButtonAnalytics", "closeButtonAnalytics")

  private val listOfTimeFrameResponseAdapter: JsonAdapter<List<TimeFrameResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TimeFrameResponse::class.java),
      emptySet(), "timeFrames")

  /**
   * One adapter serves all three analytics maps because they share the Map<String, String>? type.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "pageAnalytics")

  public override fun fromJson(reader: JsonReader): BespokeTourTimeframeScreenResponse {
    var timeFrames: List<TimeFrameResponse>? = null
    var pageAnalytics: Map<String, String>? = null
    var nextButtonAnalytics: Map<String, String>? = null
    var closeButtonAnalytics: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for timeFrames fails here, while a missing key fails later at
        // construction. If the key repeats, the later value overwrites the earlier one.
        0 -> timeFrames = listOfTimeFrameResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("timeFrames", "timeFrames", reader)

        // The analytics maps accept null, so an explicit null and an absent key both leave the
        // field null.
        1 -> pageAnalytics = nullableMapOfStringStringAdapter.fromJson(reader)

        2 -> nextButtonAnalytics = nullableMapOfStringStringAdapter.fromJson(reader)

        3 -> closeButtonAnalytics = nullableMapOfStringStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BespokeTourTimeframeScreenResponse(
        timeFrames = timeFrames ?: throw Util.missingProperty("timeFrames", "timeFrames", reader),
        pageAnalytics = pageAnalytics,
        nextButtonAnalytics = nextButtonAnalytics,
        closeButtonAnalytics = closeButtonAnalytics
    )
  }

  public override fun toJson(writer: JsonWriter, response: BespokeTourTimeframeScreenResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timeFrames")
    listOfTimeFrameResponseAdapter.toJson(writer, response.timeFrames)
    writer.name("pageAnalytics")
    nullableMapOfStringStringAdapter.toJson(writer, response.pageAnalytics)
    writer.name("nextButtonAnalytics")
    nullableMapOfStringStringAdapter.toJson(writer, response.nextButtonAnalytics)
    writer.name("closeButtonAnalytics")
    nullableMapOfStringStringAdapter.toJson(writer, response.closeButtonAnalytics)
    writer.endObject()
  }

  /**
   * 56 is the exact length of the label GeneratedJsonAdapter(BespokeTourTimeframeScreenResponse),
   * so it is used as the builder's initial capacity.
   */
  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("BespokeTourTimeframeScreenResponse").append(')') }
}
