/*
 * Bundles a track list with an optional track, first, previous and next track ids, and an
 * auto-play flag.
 */
package com.solrino.domain.model.player

data class TrackPlayerModel(
    val autoPlay: Boolean,
    val tourId: String?,
    val firstPlayingTrack: String,
    val previousTrackId: String,
    val nextTrackId: String,
    val track: TrackModel?,
    val tracks: List<TrackModel>
)
