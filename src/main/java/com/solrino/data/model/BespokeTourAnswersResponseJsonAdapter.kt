/*
 * Converts BespokeTourAnswersResponse to and from JSON; five of its six constructor parameters
 * have defaults. fromJson reads every known name through one shared nullable string adapter. A bit
 * mask records which of those defaulted fields appeared. If all five appeared, it calls the
 * constructor directly. Otherwise it looks up, caches and invokes the Kotlin default-arguments
 * constructor, so absent fields get their declared defaults. toJson always writes all six names in
 * declaration order.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "DEPRECATION")
class BespokeTourAnswersResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BespokeTourAnswersResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("experience", "selectedLocale",
      "selectedTiles", "selectedInterests", "selectedTimeframe", "email")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "experience")

  /**
   * Looked up at most once per adapter and then reused; volatile so a constructor stored by one
   * thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<BespokeTourAnswersResponse>? = null

  override fun fromJson(reader: JsonReader): BespokeTourAnswersResponse? {
    var experience: String? = null
    var locale: String? = null
    var tiles: String? = null
    var interests: String? = null
    var timeFrame: String? = null
    var email: String? = null
    // Starts with every bit set; bit n set means parameter n should take its default. experience
    // is parameter 0 and has no default, so its bit is never cleared.
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> experience = nullableStringAdapter.fromJson(reader)
        1 -> {
          locale = nullableStringAdapter.fromJson(reader)
          // Clears bit 1 for locale; the next branches clear bits 2 to 5 in the same way. A JSON
          // null still clears the bit, so an explicit null is kept.
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        2 -> {
          tiles = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        3 -> {
          interests = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        4 -> {
          timeFrame = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffef.toInt()
        }
        5 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with all five optional keys present, -1 loses bits 1 to 5 and equals 0xffffffc1, so
    // no defaults are needed. If selectedTiles is missing, bit 2 stays set and the reflective path
    // runs.
    return if (mask1 == 0xffffffc1.toInt()) {
      BespokeTourAnswersResponse(
          experience = experience,
          locale = locale,
          tiles = tiles,
          interests = interests,
          timeFrame = timeFrame,
          email = email
      )
    } else {
      @Suppress("UNCHECKED_CAST") val localConstructor:
          Constructor<BespokeTourAnswersResponse> = this.constructorRef
        ?: BespokeTourAnswersResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // The mask tells that constructor which parameters to replace with defaults; the trailing
      // null fills its marker parameter.
      localConstructor.newInstance(
          experience,
          locale,
          tiles,
          interests,
          timeFrame,
          email,
          mask1,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BespokeTourAnswersResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("experience")
    nullableStringAdapter.toJson(writer, value_.experience)
    writer.name("selectedLocale")
    nullableStringAdapter.toJson(writer, value_.locale)
    writer.name("selectedTiles")
    nullableStringAdapter.toJson(writer, value_.tiles)
    writer.name("selectedInterests")
    nullableStringAdapter.toJson(writer, value_.interests)
    writer.name("selectedTimeframe")
    nullableStringAdapter.toJson(writer, value_.timeFrame)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("BespokeTourAnswersResponse").append(')') }
}
