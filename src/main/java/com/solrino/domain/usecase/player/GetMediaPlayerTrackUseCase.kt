package com.solrino.domain.usecase.player

import com.solrino.domain.model.player.TrackPlayerModel
import com.solrino.domain.repository.SolrinoRepository
import com.solrino.domain.repository.VenueTakeoverRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class GetMediaPlayerTrackUseCase(
    private val solrinoRepository: SolrinoRepository,
    private val takeoverRepository: VenueTakeoverRepository,
) {

    /**
     * Loads the player for [trackId] / [tourId] / [language]. With a stored venue
     * takeover the track is read from the takeover repository; in hybrid mode a
     * failure there falls back to the online player.
     */
    fun execute(tourId: String?, trackId: String?, language: String?): Flow<TrackPlayerModel?> {
        // Whether a takeover id is stored is checked once, when execute runs, not each time the
        // returned flow is collected.
        return if (takeoverRepository.getStoredVenueTakeOverId() != null) {
            flow {
                runCatching {
                    takeoverRepository.getMediaPlayer(
                        // missing values are passed as empty strings
                        tourId ?: "",
                        trackId,
                        // like above
                        language ?: "",
                    )
                }.onSuccess {
                    // emit runs outside runCatching, so errors thrown downstream by the collector
                    // are not caught and never trigger the fallback.
                    emit(it)
                }.onFailure { e ->
                    if (takeoverRepository.isHybridEnabled()) {
                        // treat like online mode
                        emitAll(
                            solrinoRepository.getMediaPlayer(
                                tourId,
                                trackId,
                                language,
                            )
                        )
                    } else {
                        // Without hybrid mode, the takeover failure reaches the collector
                        // unchanged.
                        throw e
                    }
                }
            }
        } else {
            // With no takeover stored, the online repository receives the original nullable
            // arguments.
            solrinoRepository.getMediaPlayer(
                tourId,
                trackId,
                language,
            )
        }
    }
}
