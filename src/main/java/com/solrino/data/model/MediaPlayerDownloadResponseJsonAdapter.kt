/*
 * Converts MediaPlayerDownloadResponse to and from a JSON object with five optional keys. fromJson
 * matches each name by its index in options and decodes the value with the adapter for that key's
 * type. It holds each value in a local, and after endObject the locals become the response. toJson
 * writes the keys in the same order, so the options list, the when branches and the writer calls
 * must stay aligned.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MediaPlayerDownloadResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MediaPlayerDownloadResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("autoPlay", "firstPlayingTrack", "tourSid", "track", "tracks")
    /**
     * javaObjectType asks Moshi for the boxed Boolean adapter, which accepts a JSON null. The
     * primitive boolean adapter would reject it.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "autoPlay")
    /**
     * Shared by firstPlayingTrack and tourSid, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "firstPlayingTrack")
    private val nullableTrackResponseAdapter: JsonAdapter<TrackResponse?> =
        moshi.adapter(TrackResponse::class.java, emptySet(), "track")
    /**
     * Decodes a JSON array element by element with the TrackResponse adapter. A null for the whole
     * list is kept as null.
     */
    private val nullableListOfTrackResponseAdapter:
        JsonAdapter<List<TrackResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TrackResponse::class.java),
        emptySet(), "tracks")

    override fun fromJson(reader: JsonReader): MediaPlayerDownloadResponse {
        var autoPlay: Boolean? = null
        var firstPlayingTrack: String? = null
        var tourSid: String? = null
        var track: TrackResponse? = null
        var tracks: List<TrackResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> autoPlay = nullableBooleanAdapter.fromJson(reader)
                1 -> firstPlayingTrack = nullableStringAdapter.fromJson(reader)
                2 -> tourSid = nullableStringAdapter.fromJson(reader)
                3 -> track = nullableTrackResponseAdapter.fromJson(reader)
                4 -> tracks = nullableListOfTrackResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unmatched name is still pending, so skipName has to come before
                    // skipValue. Otherwise the reader would be out of step with the object.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MediaPlayerDownloadResponse(
            autoPlay = autoPlay,
            firstPlayingTrack = firstPlayingTrack,
            tourSid = tourSid,
            track = track,
            tracks = tracks
        )
    }

    override fun toJson(writer: JsonWriter, value: MediaPlayerDownloadResponse?) {
        // A null response can't be written. Callers must wrap this adapter with nullSafe() to
        // allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("autoPlay")
        nullableBooleanAdapter.toJson(writer, value.autoPlay)
        writer.name("firstPlayingTrack")
        nullableStringAdapter.toJson(writer, value.firstPlayingTrack)
        writer.name("tourSid")
        nullableStringAdapter.toJson(writer, value.tourSid)
        writer.name("track")
        nullableTrackResponseAdapter.toJson(writer, value.track)
        writer.name("tracks")
        nullableListOfTrackResponseAdapter.toJson(writer, value.tracks)
        writer.endObject()
    }

    /**
     * 49 characters: 21 for the prefix, 27 for MediaPlayerLanguageResponse's sibling name
     * MediaPlayerDownloadResponse, and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("MediaPlayerDownloadResponse").append(')')
    }
}
