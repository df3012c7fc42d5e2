/*
 * Converts CSBeaconsExperienceResponse to and from JSON with Moshi's streaming reader and writer.
 * The constructor asks Moshi once for an adapter for each nested or generic field type, and both
 * directions reuse those adapters. fromJson matches each incoming key against a fixed name table,
 * stores the value in a local variable, and then builds the response. At that point the four
 * non-null properties must be present. toJson writes the twelve keys back in the same order as the
 * table.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CSBeaconsExperienceResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CSBeaconsExperienceResponse>() {
    /**
     * selectName returns a name's position in this list, and the when branches in fromJson depend
     * on those positions. For example, "loadingScreenModel" is index 4. Reordering this list
     * without changing the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("beacons", "introScreen", "weathersScreen",
                "loadingScreenText", "loadingScreenModel", "btPermissionText",
                "analytics", "backgroundURL", "backgroundPlaceholderURL", "droneAudioUrl",
                "preloadBeaconIds", "downloadingText")

    /**
     * The last argument names the property, and Moshi uses it in error messages. It does not
     * change how values are parsed.
     */
    private val listOfCSBeaconResponseAdapter: JsonAdapter<List<CSBeaconResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    CSBeaconResponse::class.java), emptySet(), "beacons")

    private val cSIntroScreenResponseAdapter: JsonAdapter<CSIntroScreenResponse> =
            moshi.adapter(CSIntroScreenResponse::class.java, emptySet(), "introScreen")

    private val cSWeatherScreenResponseAdapter: JsonAdapter<CSWeatherScreenResponse> =
            moshi.adapter(CSWeatherScreenResponse::class.java, emptySet(), "weathersScreen")

    /**
     * One adapter serves all six optional string fields. Its "loadingScreenText" label is the only
     * field-specific part.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "loadingScreenText")

    /**
     * The label is the Kotlin property name, but the JSON key read into this field is
     * "loadingScreenModel".
     */
    private val cSLoadingScreenResponseAdapter: JsonAdapter<CSLoadingScreenResponse> =
            moshi.adapter(CSLoadingScreenResponse::class.java, emptySet(), "loadingScreen")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                    String::class.java), emptySet(), "analytics")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "preloadBeaconIds")

    /**
     * Every local starts as null. After the loop, null means either the key was absent or an
     * optional key held JSON null. If a key appears twice, the later value overwrites the earlier
     * one.
     */
    override fun fromJson(reader: JsonReader): CSBeaconsExperienceResponse {
        var beacons: List<CSBeaconResponse>? = null
        var introScreen: CSIntroScreenResponse? = null
        var weathersScreen: CSWeatherScreenResponse? = null
        var loadingScreenText: String? = null
        var loadingScreen: CSLoadingScreenResponse? = null
        var btPermissionText: String? = null
        var analytics: Map<String, String>? = null
        var backgroundURL: String? = null
        var backgroundPlaceholderURL: String? = null
        var droneAudioUrl: String? = null
        var preloadBeaconIds: List<String>? = null
        var downloadingText: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1. Every listed key gives its index in options.
            when (reader.selectName(options)) {
                0 -> {
                    // Required fields reject an explicit JSON null at once. The error names both
                    // the property and the JSON key.
                    beacons = listOfCSBeaconResponseAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("beacons", "beacons", reader)
                }
                1 -> {
                    introScreen = cSIntroScreenResponseAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("introScreen", "introScreen", reader)
                }
                2 -> {
                    weathersScreen = cSWeatherScreenResponseAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("weathersScreen", "weathersScreen", reader)
                }
                3 -> loadingScreenText = nullableStringAdapter.fromJson(reader)
                4 -> {
                    loadingScreen = cSLoadingScreenResponseAdapter.fromJson(reader) ?: throw
                            // The error reports two different names because the Kotlin property is
                            // loadingScreen and the JSON key is loadingScreenModel.
                            Util.unexpectedNull("loadingScreen", "loadingScreenModel", reader)
                }
                5 -> btPermissionText = nullableStringAdapter.fromJson(reader)
                6 -> analytics = nullableMapOfStringStringAdapter.fromJson(reader)
                7 -> backgroundURL = nullableStringAdapter.fromJson(reader)
                8 -> backgroundPlaceholderURL = nullableStringAdapter.fromJson(reader)
                9 -> droneAudioUrl = nullableStringAdapter.fromJson(reader)
                10 -> preloadBeaconIds = nullableListOfStringAdapter.fromJson(reader)
                11 -> downloadingText = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Each of the four required fields that is still null here was never sent, so the
        // constructor call throws missingProperty for it.
        reader.endObject()
        return CSBeaconsExperienceResponse(
                beacons = beacons ?: throw Util.missingProperty("beacons", "beacons", reader),
                introScreen = introScreen ?: throw
                        Util.missingProperty("introScreen", "introScreen", reader),
                weathersScreen = weathersScreen ?: throw
                        Util.missingProperty("weathersScreen", "weathersScreen", reader),
                loadingScreenText = loadingScreenText,
                loadingScreen = loadingScreen ?: throw
                        Util.missingProperty("loadingScreen", "loadingScreenModel", reader),
                btPermissionText = btPermissionText,
                analytics = analytics,
                backgroundURL = backgroundURL,
                backgroundPlaceholderURL = backgroundPlaceholderURL,
                droneAudioUrl = droneAudioUrl,
                preloadBeaconIds = preloadBeaconIds,
                downloadingText = downloadingText
        )
    }

    /**
     * This adapter does not accept a null response. Callers that need null support have to wrap it
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, response: CSBeaconsExperienceResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }

        // Keys are written in the same order and with the same JSON names that fromJson reads.
        // This includes "loadingScreenModel" for the loadingScreen property.
        writer.beginObject()
        writer.name("beacons")
        listOfCSBeaconResponseAdapter.toJson(writer, response.beacons)

        writer.name("introScreen")
        cSIntroScreenResponseAdapter.toJson(writer, response.introScreen)

        writer.name("weathersScreen")
        cSWeatherScreenResponseAdapter.toJson(writer, response.weathersScreen)

        writer.name("loadingScreenText")
        nullableStringAdapter.toJson(writer, response.loadingScreenText)

        writer.name("loadingScreenModel")
        cSLoadingScreenResponseAdapter.toJson(writer, response.loadingScreen)

        writer.name("btPermissionText")
        nullableStringAdapter.toJson(writer, response.btPermissionText)

        writer.name("analytics")
        nullableMapOfStringStringAdapter.toJson(writer, response.analytics)

        writer.name("backgroundURL")
        nullableStringAdapter.toJson(writer, response.backgroundURL)

        writer.name("backgroundPlaceholderURL")
        nullableStringAdapter.toJson(writer, response.backgroundPlaceholderURL)

        writer.name("droneAudioUrl")
        nullableStringAdapter.toJson(writer, response.droneAudioUrl)

        writer.name("preloadBeaconIds")
        nullableListOfStringAdapter.toJson(writer, response.preloadBeaconIds)

        writer.name("downloadingText")
        nullableStringAdapter.toJson(writer, response.downloadingText)
        writer.endObject()
    }

    /**
     * The value passed to buildString only sets the starting buffer capacity. It does not limit
     * the length of the text.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("CSBeaconsExperienceResponse").append(')') }
}
