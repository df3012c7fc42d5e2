/*
 * Reads and writes TrackResponse as a flat JSON object of nineteen keys. The constructor asks the
 * given Moshi for one delegate adapter per value type. fromJson matches each incoming key against
 * the options table, stores the decoded value in a local and builds the object once the closing
 * brace is read. toJson writes the same nineteen keys in a fixed order. The key names in options
 * and in toJson must stay in step, or a written object will not read back the same.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Moshi adapter for TrackResponse. Every field is nullable, so a key that is absent, or sent as
 * JSON null, just leaves its property null and never fails the read.
 */
class TrackResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TrackResponse>() {
    /**
     * The position of each name here is the index selectName returns, and the when in fromJson
     * depends on it. Several JSON keys differ from the property names: "previousTrack" fills
     * previousTrackId, "nextTrack" fills nextTrackId and "imageContainer" fills
     * playerImageContainerResponse.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("collection",
        "mediaType",
        "mediaUrl",
        "sid",
        "text",
        "trackTitle",
        "location",
        "header",
        "previousTrack",
        "nextTrack",
        "portraitVideo",
        "imageContainer",
        "wayfindingAction",
        "playlistAction",
        "transcript",
        "language",
        "mainTrackAction",
        "blocks",
        "analytics")

    /**
     * One String adapter serves all ten string keys, from collection through nextTrack, although
     * it is requested under the name collection.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(), "collection")

    /**
     * javaObjectType asks for the boxed Boolean, which can hold null, not the primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, setOf(), "portraitVideo")

    /**
     * Serves the imageContainer key, index 11.
     */
    private val nullablePlayerImageContainerResponseAdapter:
            JsonAdapter<PlayerImageContainerResponse?> =
        moshi.adapter(PlayerImageContainerResponse::class.java,
            setOf(), "playerImageContainerResponse")

    /**
     * Shared by wayfindingAction, playlistAction and mainTrackAction, since all three hold an
     * ActionResponse.
     */
    private val nullableActionResponseAdapter: JsonAdapter<ActionResponse?> =
        moshi.adapter(ActionResponse::class.java, setOf(), "wayfindingActionResponse")

    private val nullablePlayerTranscriptResponseAdapter: JsonAdapter<PlayerTranscriptResponse?> =
        moshi.adapter(PlayerTranscriptResponse::class.java, setOf(), "transcript")

    /**
     * Reads the language key into languageResponse.
     */
    private val nullableMediaPlayerLanguageResponseAdapter:
            JsonAdapter<MediaPlayerLanguageResponse?> =
        moshi.adapter(MediaPlayerLanguageResponse::class.java, setOf(), "languageResponse")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi builds a List adapter that
     * decodes each element as a BlockResponse rather than a raw map.
     */
    private val nullableListOfBlockResponseAdapter:
            JsonAdapter<List<BlockResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BlockResponse::class.java),
            setOf(), "blocks")

    /**
     * analytics is decoded as a map whose keys and values are both read through String.
     */
    private val nullableMapOfStringStringAdapter:
            JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java,
            String::class.java,
            String::class.java),
            setOf(), "analytics")

    /**
     * The capacity is the exact result length: 21 for "GeneratedJsonAdapter(", plus 13 for the
     * class name, plus 1 for ')' gives 35.
     */
    override fun toString(): String =
        buildString(35) {
            append("GeneratedJsonAdapter(").append("TrackResponse").append(')')
        }

    /**
     * A key that appears twice keeps its last value. Keys may arrive in any order.
     */
    override fun fromJson(reader: JsonReader): TrackResponse {
        reader.beginObject()
        // There is one local per property, filled in whatever order the keys arrive and turned
        // into the object only after the loop.
        var _collection: String? = null
        var _mediaType: String? = null
        var _mediaUrl: String? = null
        var _sid: String? = null
        var _text: String? = null
        var _trackTitle: String? = null
        var _location: String? = null
        var _header: String? = null
        var _previousTrackId: String? = null
        var _nextTrackId: String? = null
        var _portraitVideo: Boolean? = null
        var _playerImageContainerResponse: PlayerImageContainerResponse? = null
        var _wayfindingActionResponse: ActionResponse? = null
        var _playlistActionResponse: ActionResponse? = null
        var _transcript: PlayerTranscriptResponse? = null
        var _languageResponse: MediaPlayerLanguageResponse? = null
        var _mainTrackActionResponse: ActionResponse? = null
        var _blocks: List<BlockResponse>? = null
        var _analytics: Map<String, String>? = null
        // hasNext turns false at this object's closing brace. Nested values are consumed entirely
        // by the delegate adapters and never reach this loop.
        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 if the name is not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    _collection = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    _mediaType = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    _mediaUrl = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    _sid = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    _text = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    _trackTitle = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    _location = nullableStringAdapter.fromJson(reader)
                }

                7 -> {
                    _header = nullableStringAdapter.fromJson(reader)
                }

                // Index 8 is the JSON key previousTrack, which fills previousTrackId. The branches
                // follow the options order, so inserting a name in the middle of options shifts
                // every later branch.
                8 -> {
                    _previousTrackId = nullableStringAdapter.fromJson(reader)
                }

                9 -> {
                    _nextTrackId = nullableStringAdapter.fromJson(reader)
                }

                // portraitVideo is the only Boolean key, and a JSON null leaves it null rather
                // than false.
                10 -> {
                    _portraitVideo = nullableBooleanAdapter.fromJson(reader)
                }

                11 -> {
                    _playerImageContainerResponse =
                        nullablePlayerImageContainerResponseAdapter.fromJson(reader)
                }

                // Indexes 12, 13 and 16 all reuse the ActionResponse adapter, each writing into
                // its own local.
                12 -> {
                    _wayfindingActionResponse = nullableActionResponseAdapter.fromJson(reader)
                }

                13 -> {
                    _playlistActionResponse = nullableActionResponseAdapter.fromJson(reader)
                }

                14 -> {
                    _transcript = nullablePlayerTranscriptResponseAdapter.fromJson(reader)
                }

                15 -> {
                    _languageResponse = nullableMediaPlayerLanguageResponseAdapter.fromJson(reader)
                }

                16 -> {
                    _mainTrackActionResponse = nullableActionResponseAdapter.fromJson(reader)
                }

                17 -> {
                    _blocks = nullableListOfBlockResponseAdapter.fromJson(reader)
                }

                18 -> {
                    _analytics = nullableMapOfStringStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returns -1 without consuming the name, so skipName drops the name
                    // and skipValue then drops its whole value, nested objects included. This
                    // leaves the reader on the next name.
                    reader.skipValue()
                }
            }
        }
        // endObject checks that the object is closed and moves the reader past its closing brace,
        // so an enclosing adapter can carry on.
        reader.endObject()
        // Arguments are positional, so this order must match TrackResponse's constructor
        // parameters exactly.
        return TrackResponse(
            _collection,
            _mediaType,
            _mediaUrl,
            _sid,
            _text,
            _trackTitle,
            _location,
            _header,
            _previousTrackId,
            _nextTrackId,
            _portraitVideo,
            _playerImageContainerResponse,
            _wayfindingActionResponse,
            _playlistActionResponse,
            _transcript,
            _languageResponse,
            _mainTrackActionResponse,
            _blocks,
            _analytics,
        )
    }

    /**
     * A null top-level value throws. Callers that need null must use nullSafe().
     */
    override fun toJson(writer: JsonWriter, response: TrackResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in options order under the same JSON names, so the output reads back
        // through fromJson key for key.
        writer.beginObject()
        writer.name("collection")
        // Whether a null property is written as a null key or left out depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, response.collection)
        writer.name("mediaType")
        nullableStringAdapter.toJson(writer, response.mediaType)
        writer.name("mediaUrl")
        nullableStringAdapter.toJson(writer, response.mediaUrl)
        writer.name("sid")
        nullableStringAdapter.toJson(writer, response.sid)
        writer.name("text")
        nullableStringAdapter.toJson(writer, response.text)
        writer.name("trackTitle")
        nullableStringAdapter.toJson(writer, response.trackTitle)
        writer.name("location")
        nullableStringAdapter.toJson(writer, response.location)
        writer.name("header")
        nullableStringAdapter.toJson(writer, response.header)
        // previousTrackId and nextTrackId are written under previousTrack and nextTrack, the names
        // fromJson reads at indexes 8 and 9.
        writer.name("previousTrack")
        nullableStringAdapter.toJson(writer, response.previousTrackId)
        writer.name("nextTrack")
        nullableStringAdapter.toJson(writer, response.nextTrackId)
        writer.name("portraitVideo")
        nullableBooleanAdapter.toJson(writer, response.portraitVideo)
        // playerImageContainerResponse is written as imageContainer, matching index 11.
        writer.name("imageContainer")
        nullablePlayerImageContainerResponseAdapter.toJson(writer,
            response.playerImageContainerResponse)
        writer.name("wayfindingAction")
        nullableActionResponseAdapter.toJson(writer, response.wayfindingActionResponse)
        writer.name("playlistAction")
        nullableActionResponseAdapter.toJson(writer, response.playlistActionResponse)
        writer.name("transcript")
        nullablePlayerTranscriptResponseAdapter.toJson(writer, response.transcript)
        writer.name("language")
        nullableMediaPlayerLanguageResponseAdapter.toJson(writer, response.languageResponse)
        writer.name("mainTrackAction")
        nullableActionResponseAdapter.toJson(writer, response.mainTrackActionResponse)
        writer.name("blocks")
        nullableListOfBlockResponseAdapter.toJson(writer, response.blocks)
        writer.name("analytics")
        nullableMapOfStringStringAdapter.toJson(writer, response.analytics)
        // Closes the object opened above; each name written in between has its value written right
        // after it.
        writer.endObject()
    }
}
