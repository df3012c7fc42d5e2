/*
 * Suspends while the takeover repository supplies the offline start action, then returns it
 * unchanged as a non-null value.
 */
package com.solrino.domain.usecase.takeover

import com.solrino.domain.model.action.ActionModel
import com.solrino.domain.repository.VenueTakeoverRepository

class GetOfflineStartActionUseCase(
    private val repository: VenueTakeoverRepository,
) {
    suspend fun execute(): ActionModel {
        return repository.getOfflineStartAction()
    }
}
