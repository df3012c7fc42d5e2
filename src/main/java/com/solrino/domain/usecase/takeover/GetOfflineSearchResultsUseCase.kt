package com.solrino.domain.usecase.takeover

import com.solrino.domain.repository.VenueTakeoverRepository

class GetOfflineSearchResultsUseCase(
    private val takeoverRepository: VenueTakeoverRepository,
) {
    /**
     * Returns the ids found by the venue takeover search.
     */
    suspend fun execute(language: String?): List<String> {
        // Language may be null; it is forwarded unchanged to the takeover search.
        return takeoverRepository.search(language)
    }
}
