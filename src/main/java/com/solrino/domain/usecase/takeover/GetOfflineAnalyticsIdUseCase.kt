/*
 * Returns the offline analytics id from the takeover repository unchanged, as a non-null String.
 */
package com.solrino.domain.usecase.takeover

import com.solrino.domain.repository.VenueTakeoverRepository

class GetOfflineAnalyticsIdUseCase(
    private val repository: VenueTakeoverRepository,
) {
    fun execute(): String {
        return repository.getOfflineAnalyticsId()
    }
}
