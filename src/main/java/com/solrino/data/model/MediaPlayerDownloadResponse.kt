package com.solrino.data.model

import com.solrino.domain.model.player.TrackPlayerModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaPlayerDownloadResponse(
    @Json(name = "autoPlay") val autoPlay: Boolean?,
    @Json(name = "firstPlayingTrack") val firstPlayingTrack: String?,
    @Json(name = "tourSid") val tourSid: String?,
    @Json(name = "track") val track: TrackResponse?,
    @Json(name = "tracks") val tracks: List<TrackResponse>?,
) {
    /**
     * A tourSid in the payload takes precedence over tourId, and the resolved id goes to track and
     * to every entry of tracks. An absent autoPlay becomes false, and absent track ids become "".
     */
    fun toDomain(tourId: String): TrackPlayerModel {
        return TrackPlayerModel(
            autoPlay = autoPlay ?: false,
            tourId = tourSid ?: tourId,
            firstPlayingTrack = firstPlayingTrack ?: "",
            previousTrackId = track?.previousTrackId ?: "",
            nextTrackId = track?.nextTrackId ?: "",
            track = track?.toDomain(tourSid ?: tourId, 0),
            tracks = tracks.orEmpty().mapIndexed { index, it ->
                it.toDomain(
                    tourId = tourSid ?: tourId,
                    index = index
                )
            }
        )
    }
}
