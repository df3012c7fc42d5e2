/*
 * Converts between JSON objects and MediaPlayerResponse using Moshi's streaming reader and writer.
 * The constructor asks Moshi once for one delegate adapter per distinct property type, and those
 * instances serve both directions. fromJson matches each key against a fixed option table by
 * index, fills one nullable local per property, and then calls the constructor; toJson writes the
 * same twenty-one keys in the same order. Several JSON keys differ from the property names, such
 * as portraitVideo for isPortraitVideo and currentTrack for currentTrackId.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MediaPlayerResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MediaPlayerResponse>() {
    /**
     * The position of each name is the index selectName returns, and the when branches in fromJson
     * depend on that order: portraitVideo is 0 and analytics is 20. Inserting or reordering a name
     * without renumbering the branches would send values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("portraitVideo",
        "autoPlay",
        "collection",
        "currentTrack",
        "previousTrack",
        "nextTrack",
        "header",
        "trackTitle",
        "location",
        "mediaType",
        "mediaLocale",
        "mediaUrl",
        "text",
        "imageContainer",
        "playlistAction",
        "language",
        "wayfindingAction",
        "mainTrackAction",
        "transcript",
        "blocks",
        "analytics")

    /**
     * Shared by portraitVideo and autoPlay; the boxed Java Boolean type is requested so that a
     * value can be null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, setOf(), "isPortraitVideo")

    /**
     * One instance serves all eleven plain string keys, from collection through text.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(), "collection")

    private val nullablePlayerImageContainerResponseAdapter:
            JsonAdapter<PlayerImageContainerResponse?> =
        moshi.adapter(PlayerImageContainerResponse::class.java,
            setOf(), "playerImageContainerResponse")

    /**
     * Reused for three keys, because playlistAction, wayfindingAction and mainTrackAction all
     * decode to ActionResponse.
     */
    private val nullableActionResponseAdapter: JsonAdapter<ActionResponse?> =
        moshi.adapter(ActionResponse::class.java, setOf(), "playlistActionResponse")

    private val nullableMediaPlayerLanguageResponseAdapter:
            JsonAdapter<MediaPlayerLanguageResponse?> =
        moshi.adapter(MediaPlayerLanguageResponse::class.java, setOf(), "languageResponse")

    private val nullablePlayerTranscriptResponseAdapter: JsonAdapter<PlayerTranscriptResponse?> =
        moshi.adapter(PlayerTranscriptResponse::class.java, setOf(), "transcript")

    /**
     * Types.newParameterizedType builds List<BlockResponse> at runtime, since a class literal
     * alone would lose the element type to erasure.
     */
    private val nullableListOfBlockResponseAdapter:
            JsonAdapter<List<BlockResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BlockResponse::class.java),
            setOf(), "blocks")

    /**
     * Built the same way, so both keys and values of the analytics map are read as strings.
     */
    private val nullableMapOfStringStringAdapter:
            JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java,
            String::class.java,
            String::class.java),
            setOf(), "analytics")

    /**
     * The capacity 41 is the exact length of the result: 21 characters for GeneratedJsonAdapter(,
     * 19 for MediaPlayerResponse and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(").append("MediaPlayerResponse").append(')')
        }

    /**
     * The next token must start an object, or beginObject fails. A key that never appears leaves
     * its local null, and a repeated key keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): MediaPlayerResponse {
        reader.beginObject()
        var _isPortraitVideo: Boolean? = null
        var _autoPlay: Boolean? = null
        var _collection: String? = null
        var _currentTrackId: String? = null
        var _previousTrackId: String? = null
        var _nextTrackId: String? = null
        var _header: String? = null
        var _trackTitle: String? = null
        var _location: String? = null
        var _mediaType: String? = null
        var _mediaLocale: String? = null
        var _mediaUrl: String? = null
        var _text: String? = null
        var _playerImageContainerResponse: PlayerImageContainerResponse? = null
        var _playlistActionResponse: ActionResponse? = null
        var _languageResponse: MediaPlayerLanguageResponse? = null
        var _wayfindingActionResponse: ActionResponse? = null
        var _mainTrackActionResponse: ActionResponse? = null
        var _transcript: PlayerTranscriptResponse? = null
        var _blocks: List<BlockResponse>? = null
        var _analytics: Map<String, String>? = null
        // For {"currentTrack":"a","extra":1}, selectName returns 3 for currentTrack, so
        // _currentTrackId becomes "a", then -1 for extra, whose name and value are skipped; the
        // result has only that one non-null property.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _isPortraitVideo = nullableBooleanAdapter.fromJson(reader)
                }

                1 -> {
                    _autoPlay = nullableBooleanAdapter.fromJson(reader)
                }

                2 -> {
                    _collection = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    _currentTrackId = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    _previousTrackId = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    _nextTrackId = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    _header = nullableStringAdapter.fromJson(reader)
                }

                7 -> {
                    _trackTitle = nullableStringAdapter.fromJson(reader)
                }

                8 -> {
                    _location = nullableStringAdapter.fromJson(reader)
                }

                9 -> {
                    _mediaType = nullableStringAdapter.fromJson(reader)
                }

                10 -> {
                    _mediaLocale = nullableStringAdapter.fromJson(reader)
                }

                11 -> {
                    _mediaUrl = nullableStringAdapter.fromJson(reader)
                }

                12 -> {
                    _text = nullableStringAdapter.fromJson(reader)
                }

                13 -> {
                    _playerImageContainerResponse =
                        nullablePlayerImageContainerResponseAdapter.fromJson(reader)
                }

                14 -> {
                    _playlistActionResponse = nullableActionResponseAdapter.fromJson(reader)
                }

                15 -> {
                    _languageResponse = nullableMediaPlayerLanguageResponseAdapter.fromJson(reader)
                }

                16 -> {
                    _wayfindingActionResponse = nullableActionResponseAdapter.fromJson(reader)
                }

                17 -> {
                    _mainTrackActionResponse = nullableActionResponseAdapter.fromJson(reader)
                }

                18 -> {
                    _transcript = nullablePlayerTranscriptResponseAdapter.fromJson(reader)
                }

                19 -> {
                    _blocks = nullableListOfBlockResponseAdapter.fromJson(reader)
                }

                20 -> {
                    _analytics = nullableMapOfStringStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue steps over the whole value, including any nested object or array,
                    // so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader is left just past this object for the caller.
        reader.endObject()
        // Arguments are positional, so their order must follow the constructor's parameter order.
        return MediaPlayerResponse(
            _isPortraitVideo,
            _autoPlay,
            _collection,
            _currentTrackId,
            _previousTrackId,
            _nextTrackId,
            _header,
            _trackTitle,
            _location,
            _mediaType,
            _mediaLocale,
            _mediaUrl,
            _text,
            _playerImageContainerResponse,
            _playlistActionResponse,
            _languageResponse,
            _wayfindingActionResponse,
            _mainTrackActionResponse,
            _transcript,
            _blocks,
            _analytics,
        )
    }

    /**
     * Keys are written in the option table's order, and a null property is passed to its delegate
     * as is; whether a null name and value appear in the output follows the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, response: MediaPlayerResponse?) {
        // A null response is refused instead of written as JSON null, so callers that may hold
        // null wrap this adapter with nullSafe().
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("portraitVideo")
        nullableBooleanAdapter.toJson(writer, response.isPortraitVideo)
        writer.name("autoPlay")
        nullableBooleanAdapter.toJson(writer, response.autoPlay)
        writer.name("collection")
        nullableStringAdapter.toJson(writer, response.collection)
        writer.name("currentTrack")
        nullableStringAdapter.toJson(writer, response.currentTrackId)
        writer.name("previousTrack")
        nullableStringAdapter.toJson(writer, response.previousTrackId)
        writer.name("nextTrack")
        nullableStringAdapter.toJson(writer, response.nextTrackId)
        writer.name("header")
        nullableStringAdapter.toJson(writer, response.header)
        writer.name("trackTitle")
        nullableStringAdapter.toJson(writer, response.trackTitle)
        writer.name("location")
        nullableStringAdapter.toJson(writer, response.location)
        writer.name("mediaType")
        nullableStringAdapter.toJson(writer, response.mediaType)
        writer.name("mediaLocale")
        nullableStringAdapter.toJson(writer, response.mediaLocale)
        writer.name("mediaUrl")
        nullableStringAdapter.toJson(writer, response.mediaUrl)
        writer.name("text")
        nullableStringAdapter.toJson(writer, response.text)
        writer.name("imageContainer")
        // The JSON name imageContainer is paired here with playerImageContainerResponse; renaming
        // either side must be mirrored in the option table.
        nullablePlayerImageContainerResponseAdapter.toJson(writer,
            response.playerImageContainerResponse)
        writer.name("playlistAction")
        nullableActionResponseAdapter.toJson(writer, response.playlistActionResponse)
        writer.name("language")
        nullableMediaPlayerLanguageResponseAdapter.toJson(writer, response.languageResponse)
        writer.name("wayfindingAction")
        nullableActionResponseAdapter.toJson(writer, response.wayfindingActionResponse)
        writer.name("mainTrackAction")
        nullableActionResponseAdapter.toJson(writer, response.mainTrackActionResponse)
        writer.name("transcript")
        nullablePlayerTranscriptResponseAdapter.toJson(writer, response.transcript)
        writer.name("blocks")
        nullableListOfBlockResponseAdapter.toJson(writer, response.blocks)
        writer.name("analytics")
        nullableMapOfStringStringAdapter.toJson(writer, response.analytics)
        writer.endObject()
    }
}
