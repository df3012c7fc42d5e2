/*
 * Asks the takeover repository to update the bottom bar for a page; a call without a tour language
 * passes null.
 */
package com.solrino.domain.usecase.takeover

import com.solrino.domain.repository.VenueTakeoverRepository

class UpdateOfflineBottomBarForPageUseCase(
    private val takeoverRepository: VenueTakeoverRepository,
) {
    suspend fun execute(pageId: String?, tourLanguage: String? = null) {
        takeoverRepository.updateBottomBarForPage(pageId, tourLanguage)
    }
}
