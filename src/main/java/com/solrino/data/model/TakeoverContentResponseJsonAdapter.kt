/*
 * Converts a TakeoverContentResponse to and from a JSON object with Moshi. The constructor gets
 * one delegate adapter per field type from the Moshi instance. fromJson matches each key against a
 * fixed option table, hands the value to the matching delegate, and builds the response once the
 * object is closed. toJson writes the same seven keys back in a fixed order. Only the first page
 * is required.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class TakeoverContentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TakeoverContentResponse>() {
  /**
   * selectName returns the index of a key in this table, and the when branches in fromJson depend
   * on that order; for example "media" is index 4 and fills media.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("firstPage", "pages",
      "mediaPlayer", "images", "media", "locales", "unhideId")

  /**
   * This adapter is used only for the required first page; the last argument only names the
   * property in Moshi's messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "initialPage")

  private val nullableListOfTakeoverPageContentResponseAdapter:
      JsonAdapter<List<TakeoverPageContentResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TakeoverPageContentResponse::class.java), emptySet(), "pages")

  private val nullableListOfTakeoverMediaPlayerContentResponseAdapter:
      JsonAdapter<List<TakeoverMediaPlayerContentResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TakeoverMediaPlayerContentResponse::class.java), emptySet(), "mediaPlayer")

  private val nullableListOfTakeoverImageContentResponseAdapter:
      JsonAdapter<List<TakeoverImageContentResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TakeoverImageContentResponse::class.java), emptySet(), "images")

  private val nullableListOfTakeoverMediaContentResponseAdapter:
      JsonAdapter<List<TakeoverMediaContentResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TakeoverMediaContentResponse::class.java), emptySet(), "media")

  private val nullableListOfLanguageResponseAdapter:
      JsonAdapter<List<LanguageResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LanguageResponse::class.java),
      emptySet(), "locales")

  /**
   * This adapter is kept apart from stringAdapter because unhideId may be null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "unhideId")

  override fun fromJson(reader: JsonReader): TakeoverContentResponse {
    // Every local starts as null so that a key that never appears can be detected after the loop;
    // if a key repeats, the later value overwrites the earlier one.
    var initialPage: String? = null
    var pages: List<TakeoverPageContentResponse>? = null
    var mediaPlayer: List<TakeoverMediaPlayerContentResponse>? = null
    var images: List<TakeoverImageContentResponse>? = null
    var media: List<TakeoverMediaContentResponse>? = null
    var locales: List<LanguageResponse>? = null
    var unhideId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The Kotlin property initialPage is read from the JSON key firstPage, and an explicit
          // JSON null is rejected here rather than after the loop.
          initialPage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("initialPage",
              "firstPage", reader)
        }
        1 -> pages = nullableListOfTakeoverPageContentResponseAdapter.fromJson(reader)
        2 -> mediaPlayer = nullableListOfTakeoverMediaPlayerContentResponseAdapter.fromJson(reader)
        3 -> images = nullableListOfTakeoverImageContentResponseAdapter.fromJson(reader)
        4 -> media = nullableListOfTakeoverMediaContentResponseAdapter.fromJson(reader)
        5 -> locales = nullableListOfLanguageResponseAdapter.fromJson(reader)
        6 -> unhideId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well, or the next selectName would read it as a key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // firstPage is the only key whose absence throws; for example, {"pages":[]} fails with an
    // error naming both initialPage and firstPage.
    return TakeoverContentResponse(
        initialPage = initialPage ?: throw Util.missingProperty("initialPage", "firstPage", reader),
        pages = pages,
        mediaPlayer = mediaPlayer,
        images = images,
        media = media,
        locales = locales,
        unhideId = unhideId
    )
  }

  override fun toJson(writer: JsonWriter, response: TakeoverContentResponse?) {
    if (response == null) {
      // Callers that may pass null must wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("firstPage")
    stringAdapter.toJson(writer, response.initialPage)
    // Null lists and a null unhideId are passed to their delegates as null; whether the key is
    // then written depends on the writer's serializeNulls setting.
    writer.name("pages")
    nullableListOfTakeoverPageContentResponseAdapter.toJson(writer, response.pages)
    writer.name("mediaPlayer")
    nullableListOfTakeoverMediaPlayerContentResponseAdapter.toJson(writer, response.mediaPlayer)
    writer.name("images")
    nullableListOfTakeoverImageContentResponseAdapter.toJson(writer, response.images)
    writer.name("media")
    nullableListOfTakeoverMediaContentResponseAdapter.toJson(writer, response.media)
    writer.name("locales")
    nullableListOfLanguageResponseAdapter.toJson(writer, response.locales)
    writer.name("unhideId")
    nullableStringAdapter.toJson(writer, response.unhideId)
    writer.endObject()
  }

  /**
   * 45 is the exact length of the result: 21 characters of prefix, 23 of class name and one
   * closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("TakeoverContentResponse").append(')')
    }
}
