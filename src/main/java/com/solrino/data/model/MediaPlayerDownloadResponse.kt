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
     * A tourSid in the payload takes precedence over tourId, and the resolved id goes to metadata
     * and to every track. An absent autoPlay becomes false, and absent track ids become "".
     */
    fun toDomain(tourId: String): TrackPlayerModel {
        return TrackPlayerModel(
            autoPlay = autoPlay ?: false,
            tourSid = tourSid ?: tourId,
            firstPlayingTrack = firstPlayingTrack ?: "",
            previousTrack = track?.previousTrackId ?: "",
            nextTrack = track?.nextTrackId ?: "",
            metadata = track?.toDomain(tourSid ?: tourId, 0),
            tracks = tracks.orEmpty().mapIndexed { index, it ->
                it.toDomain(
                    trackSid = tourSid ?: tourId,
                    order = index
                )
            }
        )
    }
}
