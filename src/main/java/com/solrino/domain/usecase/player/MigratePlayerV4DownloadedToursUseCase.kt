package com.solrino.domain.usecase.player

import com.solrino.domain.repository.SolrinoRepository

/**
 * Deletes all downloaded tours once and then stores a flag so the migration
 * does not run again. See [SolrinoRepository.deleteAllDownloadedTours].
 */
class MigratePlayerV4DownloadedToursUseCase(
    private val solrinoRepository: SolrinoRepository,
) {
    suspend fun execute() {
        // The flag is set only after the deletion finishes, so a failed or interrupted deletion is
        // retried on the next run.
        if (!solrinoRepository.getMediaPlayerV4MigrationDoneState()) {
            solrinoRepository.deleteAllDownloadedTours()
            solrinoRepository.setMediaPlayerV4MigrationDoneState(true)
        }
    }
}
