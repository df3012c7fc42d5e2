/*
 * Supplies the offline bottom bar items as the takeover repository's flow of item lists, passed
 * through without filtering or reordering.
 */
package com.solrino.domain.usecase.takeover

import com.solrino.domain.model.offline.OfflineBottomBarItemModel
import com.solrino.domain.repository.VenueTakeoverRepository
import kotlinx.coroutines.flow.Flow

class GetOfflineBottomBarConfigurationUseCase(
    private val repository: VenueTakeoverRepository,
) {
    fun execute(): Flow<List<OfflineBottomBarItemModel>> {
        return repository.getBottomBarConfiguration()
    }
}
