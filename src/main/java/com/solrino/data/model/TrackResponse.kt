package com.solrino.data.model

import com.solrino.domain.model.component.type.MediaTypeModel
import com.solrino.domain.model.player.TrackModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrackResponse(
    @Json(name = "collection") val collection: String?,
    @Json(name = "mediaType") val mediaType: String?,
    @Json(name = "mediaUrl") val mediaUrl: String?,
    @Json(name = "sid") val sid: String?,
    @Json(name = "text") val text: String?,
    @Json(name = "trackTitle") val trackTitle: String?,
    @Json(name = "location") val location: String?,
    @Json(name = "header") val header: String?,
    @Json(name = "previousTrack") val previousTrackId: String?,
    @Json(name = "nextTrack") val nextTrackId: String?,
    @Json(name = "portraitVideo") val portraitVideo: Boolean?,
    @Json(name = "imageContainer") val playerImageContainerResponse: PlayerImageContainerResponse?,
    @Json(name = "wayfindingAction") val wayfindingActionResponse: ActionResponse?,
    @Json(name = "playlistAction") val playlistActionResponse: ActionResponse?,
    @Json(name = "transcript") val transcript: PlayerTranscriptResponse?,
    @Json(name = "language") val languageResponse: MediaPlayerLanguageResponse?,
    @Json(name = "mainTrackAction") val mainTrackActionResponse: ActionResponse?,
    @Json(name = "blocks") val blocks: List<BlockResponse>?,
    @Json(name = "analytics") val analytics: Map<String, String>?,
) {
    companion object {
        /**
         * Copies each value as it is, with no defaults or conversion, so nullness carries over
         * unchanged. Only two source names differ from the target: currentTrackId becomes sid, and
         * isPortraitVideo becomes portraitVideo.
         */
        fun from(mediaPlayerResponse: MediaPlayerResponse): TrackResponse {
            val analytics = mediaPlayerResponse.analytics
            val collection = mediaPlayerResponse.collection
            val playerImageContainerResponse = mediaPlayerResponse.playerImageContainerResponse
            val mediaType = mediaPlayerResponse.mediaType
            val mediaUrl = mediaPlayerResponse.mediaUrl
            val blocks = mediaPlayerResponse.blocks
            val currentTrackId = mediaPlayerResponse.currentTrackId
            val text = mediaPlayerResponse.text
            val trackTitle = mediaPlayerResponse.trackTitle
            val location = mediaPlayerResponse.location
            val header = mediaPlayerResponse.header
            val portraitVideo = mediaPlayerResponse.isPortraitVideo
            val transcript = mediaPlayerResponse.transcript
            val previousTrackId = mediaPlayerResponse.previousTrackId
            val nextTrackId = mediaPlayerResponse.nextTrackId
            val wayfindingActionResponse = mediaPlayerResponse.wayfindingActionResponse
            val languageResponse = mediaPlayerResponse.languageResponse
            val playlistActionResponse = mediaPlayerResponse.playlistActionResponse
            val mainTrackActionResponse = mediaPlayerResponse.mainTrackActionResponse

            return TrackResponse(
                collection = collection,
                mediaType = mediaType,
                mediaUrl = mediaUrl,
                sid = currentTrackId,
                text = text,
                trackTitle = trackTitle,
                location = location,
                header = header,
                previousTrackId = previousTrackId,
                nextTrackId = nextTrackId,
                portraitVideo = portraitVideo,
                playerImageContainerResponse = playerImageContainerResponse,
                wayfindingActionResponse = wayfindingActionResponse,
                playlistActionResponse = playlistActionResponse,
                transcript = transcript,
                languageResponse = languageResponse,
                mainTrackActionResponse = mainTrackActionResponse,
                blocks = blocks,
                analytics = analytics,
            )
        }
    }

    fun toDomain(tourId: String, index: Int) = TrackModel(
        text = text.orEmpty(),
        title = trackTitle.orEmpty(),
        header = header.orEmpty(),
        tourId = collection ?: tourId,
        trackIndex = index,
        mediaUrl = mediaUrl.orEmpty(),
        locationName = location.orEmpty(),
        portraitVideo = portraitVideo ?: false,
        sid = sid.orEmpty(),
        images = playerImageContainerResponse?.items?.mapNotNull { it.imageContainerResponse?.toDomain() }
            .orEmpty(),
        previousTrackId = previousTrackId.orEmpty(),
        blocks = blocks?.mapNotNull { it.toDomain() }.orEmpty(),
        nextTrackId = nextTrackId.orEmpty(),
        transcription = transcript?.lines?.map { it.toDomain() }.orEmpty(),
        mediaType = MediaTypeModel.find(mediaType),
        analytics = analytics.orEmpty(),
        languageResponseModel = languageResponse?.toDomain(),
        routeButtonContent = wayfindingActionResponse?.content?.blocks?.mapNotNull { it.toDomain() }
            .orEmpty(),
        playlistButtonAnalytics = playlistActionResponse?.analytics.orEmpty(),
        mainTrackAction = mainTrackActionResponse?.toDomain(),
        transcriptButtonAnalytics = transcript?.analytics.orEmpty(),
        routeButtonAnalytics = wayfindingActionResponse?.analytics.orEmpty(),
    )
}
