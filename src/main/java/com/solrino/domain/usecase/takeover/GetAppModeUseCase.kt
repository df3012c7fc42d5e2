/*
 * Picks the app mode from whether a venue takeover id is stored: offline when one exists,
 * otherwise normal.
 */
package com.solrino.domain.usecase.takeover

import com.solrino.domain.model.AppMode
import com.solrino.domain.repository.VenueTakeoverRepository

class GetAppModeUseCase(
    private val repository: VenueTakeoverRepository,
) {
    fun execute(): AppMode {
        return if (repository.getStoredVenueTakeOverId() != null) {
            // The hybrid flag is read only when a takeover id is stored.
            AppMode.Offline(repository.isHybridEnabled())
        } else {
            AppMode.Normal
        }
    }
}
