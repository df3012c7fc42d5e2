/*
 * Loads the player data for one tour and emits it once to the given collector. A `when` picks the
 * source. If the tour id or language is null or empty, it asks the remote source. If the tour is
 * stored locally for that language, it uses the stored copy. Otherwise it asks the remote source.
 */
package com.solrino.data.repository

import com.solrino.domain.model.player.TrackPlayerModel
import kotlinx.coroutines.flow.FlowCollector

class GetMediaPlayerFlow(
    private val tourId: String?,
    private val language: String?,
    private val repository: SolrinoRepositoryImpl,
    private val trackId: String?
) {

    suspend operator fun invoke(collector: FlowCollector<TrackPlayerModel>) {
        val mediaPlayerModel = when {
            tourId.isNullOrEmpty() || language.isNullOrEmpty() -> {
                repository.remoteDataSource.getMediaPlayer(tourId, trackId, language)
                    .toDomain(tourId.orEmpty())
            }

            // Both `tourId` and `language` are non-null and non-empty from here on, so they are
            // smart-cast for the local lookups.
            repository.mediaLocalDataSource.isTourLocallyStored(tourId, language) -> {
                val localStoredTour =
                    repository.mediaLocalDataSource.getLocalStoredTour(tourId, language)
                // Start from the requested track, or the tour's first track if none was given
                localStoredTour.copy(firstPlayingTrack = trackId ?: localStoredTour.firstPlayingTrack, track = null)
                    .toDomain(tourId)
            }

            else -> {
                repository.remoteDataSource.getMediaPlayer(tourId, trackId, language)
                    .toDomain(tourId)
            }
        }
        // Exactly one value is emitted, and any exception from a data source reaches the flow's
        // consumer instead.
        collector.emit(mediaPlayerModel)
    }
}
