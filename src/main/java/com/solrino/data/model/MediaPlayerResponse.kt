package com.solrino.data.model

import com.solrino.domain.model.component.type.MediaTypeModel
import com.solrino.domain.model.player.TrackModel
import com.solrino.domain.model.player.TrackPlayerModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaPlayerResponse(
    @Json(name = "portraitVideo") val isPortraitVideo: Boolean?,
    @Json(name = "autoPlay") val autoPlay: Boolean?,
    @Json(name = "collection") val collection: String?,
    @Json(name = "currentTrack") val currentTrackId: String?,
    @Json(name = "previousTrack") val previousTrackId: String?,
    @Json(name = "nextTrack") val nextTrackId: String?,
    @Json(name = "header") val header: String?,
    @Json(name = "trackTitle") val trackTitle: String?,
    @Json(name = "location") val location: String?,
    @Json(name = "mediaType") val mediaType: String?,
    @Json(name = "mediaLocale") val mediaLocale: String?,
    @Json(name = "mediaUrl") val mediaUrl: String?,
    @Json(name = "text") val text: String?,
    @Json(name = "imageContainer") val playerImageContainerResponse: PlayerImageContainerResponse?,
    @Json(name = "playlistAction") val playlistActionResponse: ActionResponse?,
    @Json(name = "language") val languageResponse: MediaPlayerLanguageResponse?,
    @Json(name = "wayfindingAction") val wayfindingActionResponse: ActionResponse?,
    @Json(name = "mainTrackAction") val mainTrackActionResponse: ActionResponse?,
    @Json(name = "transcript") val transcript: PlayerTranscriptResponse?,
    @Json(name = "blocks") val blocks: List<BlockResponse>?,
    @Json(name = "analytics") val analytics: Map<String, String>?
) {
    /**
     * Builds a player model for a single track, with trackIndex fixed at 0 and tracks left empty.
     * Missing strings become "", booleans false, and lists and maps empty. Both tourId values fall
     * back to defaultCollection, so with collection null and defaultCollection "a" both read "a".
     * currentTrackId serves as both firstPlayingTrack and the track's sid, and the previous and
     * next IDs are copied to both levels. Images, route content and blocks use mapNotNull,
     * dropping entries that convert to null, while transcript lines map one to one. Only the
     * playlist action's analytics are used.
     */
    fun toDomain(defaultCollection: String) : TrackPlayerModel =
        TrackPlayerModel(
            autoPlay = autoPlay ?: false,
            tourId = collection ?: defaultCollection,
            firstPlayingTrack = currentTrackId ?: "",
            previousTrackId = previousTrackId ?: "",
            nextTrackId  = nextTrackId ?: "",
            track = TrackModel(
                portraitVideo = isPortraitVideo ?: false,
                trackIndex = 0,
                sid = currentTrackId ?: "",
                text = text ?: "",
                title = trackTitle ?: "",
                header = header ?: "",
                tourId = collection ?: defaultCollection,
                mediaUrl = mediaUrl ?: "",
                locationName = location ?: "",
                mediaType = MediaTypeModel.find(key = mediaType),
                mainTrackAction = mainTrackActionResponse?.toDomain(),
                images = playerImageContainerResponse?.items?.mapNotNull { it.imageContainerResponse?.toDomain() } ?: emptyList(),
                routeButtonContent = wayfindingActionResponse?.content?.blocks?.mapNotNull { it.toDomain() } ?: emptyList(),
                blocks = blocks?.mapNotNull { it.toDomain() } ?: emptyList(),
                transcription = transcript?.lines?.map { it.toDomain() } ?: emptyList(),
                previousTrackId = previousTrackId ?: "",
                nextTrackId = nextTrackId ?: "",
                languageResponseModel = languageResponse?.toDomain(),
                analytics = analytics ?: emptyMap(),
                playlistButtonAnalytics = playlistActionResponse?.analytics ?: emptyMap(),
                routeButtonAnalytics = wayfindingActionResponse?.analytics ?: emptyMap(),
                transcriptButtonAnalytics = transcript?.analytics ?: emptyMap()
            ),
            tracks = emptyList()
        )
}
