/*
 * Reads and writes HybridUpdateItem as a JSON object. fromJson gathers reference, locale,
 * tourLanguage and response into locals and skips unknown keys. It checks the required fields only
 * after the object is closed. toJson writes all four keys in the same order. Two String adapters
 * are kept: one for the required fields and one for tourLanguage.
 */
package com.solrino.data.model.hybrid

import com.solrino.data.model.GenericPageResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for HybridUpdateItem
 */
class HybridUpdateItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HybridUpdateItem>() {

    private val options = JsonReader.Options.of("reference", "locale", "tourLanguage", "response")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "reference")
    /**
     * Used only for tourLanguage, whose null result is stored rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "tourLanguage")
    private val genericPageResponseAdapter: JsonAdapter<GenericPageResponse> =
        moshi.adapter(GenericPageResponse::class.java, emptySet(), "response")

    override fun fromJson(reader: JsonReader): HybridUpdateItem {
        var reference: String? = null
        var locale: String? = null
        var tourLanguage: String? = null
        var response: GenericPageResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for reference, locale or response throws unexpectedNull immediately. A
            // repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> reference = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("reference", "reference", reader)
                1 -> locale = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("locale", "locale", reader)
                // A JSON null and an absent key both leave tourLanguage null, so the built item
                // cannot tell the two cases apart.
                2 -> tourLanguage = nullableStringAdapter.fromJson(reader)
                3 -> response = genericPageResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("response", "response", reader)
                -1 -> {
                    // An unrecognised key is still pending after selectName returns -1, so its
                    // name and its value are both skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Each required field that was never seen throws missingProperty. tourLanguage needs no
        // check.
        return HybridUpdateItem(
            reference = reference ?: throw Util.missingProperty("reference", "reference", reader),
            locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
            tourLanguage = tourLanguage,
            response = response ?: throw Util.missingProperty("response", "response", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HybridUpdateItem?) {
        // Null input throws; wrap the adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reference")
        stringAdapter.toJson(writer, value.reference)
        writer.name("locale")
        stringAdapter.toJson(writer, value.locale)
        writer.name("tourLanguage")
        nullableStringAdapter.toJson(writer, value.tourLanguage)
        writer.name("response")
        genericPageResponseAdapter.toJson(writer, value.response)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("HybridUpdateItem").append(')')
    }
}
