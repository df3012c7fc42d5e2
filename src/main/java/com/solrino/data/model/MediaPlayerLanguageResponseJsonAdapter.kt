/*
 * Converts MediaPlayerLanguageResponse to and from JSON. selectedLanguage and availableLanguages
 * are required, and analytics is optional. fromJson decodes matched names through per-type
 * adapters into nullable locals. It rejects a JSON null for a required key as soon as it is read,
 * and a missing required key only after endObject. toJson writes all three keys in the same order
 * as options.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MediaPlayerLanguageResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MediaPlayerLanguageResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("selectedLanguage", "availableLanguages", "analytics")
    /**
     * These two adapters use non-nullable types because their keys are required. Null handling is
     * done explicitly in fromJson.
     */
    private val languageResponseAdapter: JsonAdapter<LanguageResponse> =
        moshi.adapter(LanguageResponse::class.java, emptySet(), "selectedLanguage")
    private val listOfLanguageResponseAdapter:
        JsonAdapter<List<LanguageResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LanguageResponse::class.java),
        emptySet(), "availableLanguages")
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "analytics")

    override fun fromJson(reader: JsonReader): MediaPlayerLanguageResponse {
        var selectedLanguage: LanguageResponse? = null
        var availableLanguages: List<LanguageResponse>? = null
        var analytics: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required key that is present but null fails here with unexpectedNull, which
                // reports the reader's current path. For example, {"selectedLanguage": null} fails
                // at this step, before the rest of the object is read.
                0 -> selectedLanguage = languageResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectedLanguage", "selectedLanguage", reader)
                1 -> availableLanguages = listOfLanguageResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availableLanguages", "availableLanguages", reader)
                2 -> analytics = nullableMapOfStringStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unmatched names are consumed with their values, so extra keys in the payload
                    // are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key check waits until the whole object has been read, so key order in the
        // JSON does not matter. If both required keys are absent, only selectedLanguage is
        // reported.
        return MediaPlayerLanguageResponse(
            selectedLanguage = selectedLanguage ?: throw Util.missingProperty("selectedLanguage",
                "selectedLanguage", reader),
            availableLanguages = availableLanguages ?: throw Util.missingProperty("availableLanguages",
                "availableLanguages", reader),
            analytics = analytics
        )
    }

    override fun toJson(writer: JsonWriter, value: MediaPlayerLanguageResponse?) {
        // A null value is rejected, so callers that need to write null must use nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("selectedLanguage")
        languageResponseAdapter.toJson(writer, value.selectedLanguage)
        writer.name("availableLanguages")
        listOfLanguageResponseAdapter.toJson(writer, value.availableLanguages)
        writer.name("analytics")
        nullableMapOfStringStringAdapter.toJson(writer, value.analytics)
        writer.endObject()
    }

    /**
     * The capacity 49 is 21 characters for the prefix, 27 for MediaPlayerLanguageResponse and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("MediaPlayerLanguageResponse").append(')')
    }
}
