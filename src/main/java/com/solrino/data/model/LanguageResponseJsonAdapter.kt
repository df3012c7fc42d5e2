/*
 * Converts between JSON objects and LanguageResponse using Moshi. The adapter enforces the two
 * non-null properties in two stages. A JSON null for locale or label fails as soon as it is read,
 * and a key that never appears fails after the object closes. The other three properties are
 * nullable and are taken as they come. Writing always emits all five names in the order of the
 * options table.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LanguageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LanguageResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
      "locale",
      "label",
      "isRTL",
      "imageUrl",
      "analytics",
    )

    /**
     * This adapter is used for locale and label. It can still return null for a JSON null, so
     * fromJson turns that result into an error.
     */
    private val stringAdapter: JsonAdapter<String>

    private val nullableBooleanAdapter: JsonAdapter<Boolean?>

    private val nullableStringAdapter: JsonAdapter<String?>

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?>

    init {
        this.stringAdapter = moshi.adapter<String>(String::class.java,
            emptySet(), "locale")

        // javaObjectType selects the boxed Boolean so the adapter can hold null; a primitive
        // boolean could not.
        this.nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isRTL")

        this.nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "imageUrl")

        // MutableMap::class.java names the Java Map interface, and it is parameterized with String
        // keys and String values so Moshi can pick adapters for both.
        this.nullableMapOfStringStringAdapter =
            moshi.adapter<Map<String, String>?>(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java),
        emptySet(),
        "analytics")

    }

    override fun fromJson(reader: JsonReader): LanguageResponse {
        // locale and label start as null so that a key never seen can be told apart from one that
        // was read. Both are checked after endObject.
        var locale: String? = null
        var label: String? = null
        var isRTL: Boolean? = null
        var imageUrl: String? = null
        var analytics: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null here throws at once through Util.unexpectedNull, which names the
                // property and the reader's position.
                0 -> locale = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale", "locale", reader)
                1 -> label = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                2 -> isRTL = this.nullableBooleanAdapter.fromJson(reader)
                3 -> imageUrl = this.nullableStringAdapter.fromJson(reader)
                4 -> analytics = this.nullableMapOfStringStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"label":"English"} passes through the loop, but locale is still null at
        // this point, so Util.missingProperty is thrown. By contrast, {"locale":null} fails
        // earlier, inside the loop.
        return LanguageResponse(
            locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader),
            isRTL = isRTL,
            imageUrl = imageUrl,
            analytics = analytics
        )
    }

    override fun toJson(writer: JsonWriter, value_: LanguageResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("locale")
        // locale and label are non-null here, so these two names always get real string values.
        this.stringAdapter.toJson(writer, value_.locale)
        writer.name("label")
        this.stringAdapter.toJson(writer, value_.label)
        writer.name("isRTL")
        this.nullableBooleanAdapter.toJson(writer, value_.isRTL)
        writer.name("imageUrl")
        this.nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("analytics")
        this.nullableMapOfStringStringAdapter.toJson(writer, value_.analytics)
        writer.endObject()
    }

    /**
     * 38 is the length of the text: 21 for the prefix, 16 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(LanguageResponse)")
    }
}
