/*
 * Reads and writes TextTranslationResponse as JSON with Moshi, covering id, text, analytics and a
 * nested textToSpeech object. Every field is nullable, so this adapter throws for no missing or
 * null key and simply leaves that field null. The nested object goes through a
 * TextToSpeechResponse adapter taken from the same Moshi instance, so that adapter's own rules,
 * such as a required id, apply inside it.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class TextTranslationResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TextTranslationResponse>() {
  /**
   * selectName returns 0 to 3 in this order, and each index must match its branch in the when
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "text", "analytics",
      "textToSpeech")

  /**
   * This one nullable String adapter is shared by both id and text.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "analytics")

  private val nullableTextToSpeechResponseAdapter: JsonAdapter<TextToSpeechResponse?> =
      moshi.adapter(TextToSpeechResponse::class.java, emptySet(), "textToSpeech")

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("TextTranslationResponse").append(')') }

  public override fun fromJson(reader: JsonReader): TextTranslationResponse {
    var id: String? = null
    var text: String? = null
    var analytics: Map<String, String>? = null
    var textToSpeech: TextToSpeechResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> id = this.nullableStringAdapter.fromJson(reader)
        1 -> text = this.nullableStringAdapter.fromJson(reader)
        2 -> analytics = this.nullableMapOfStringStringAdapter.fromJson(reader)
        // A textToSpeech object that lacks an id makes the nested adapter throw, which fails this
        // whole read.
        3 -> textToSpeech = this.nullableTextToSpeechResponseAdapter.fromJson(reader)
        -1 -> {
          // Unrecognized keys are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TextTranslationResponse(
        id = id,
        text = text,
        analytics = analytics,
        textToSpeech = textToSpeech
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TextTranslationResponse?) {
    // Null values are refused here; wrap the adapter with nullSafe to write them.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.nullableStringAdapter.toJson(writer, value_.id)
    writer.name("text")
    this.nullableStringAdapter.toJson(writer, value_.text)
    writer.name("analytics")
    this.nullableMapOfStringStringAdapter.toJson(writer, value_.analytics)
    writer.name("textToSpeech")
    this.nullableTextToSpeechResponseAdapter.toJson(writer, value_.textToSpeech)
    writer.endObject()
  }
}
