/*
 * Decodes a tickets deeplink together with an optional event id through the repository and returns
 * the decoded model unchanged. In hybrid app mode, it first saves the decoded unhide id to the
 * venue takeover repository.
 */
package com.solrino.domain.usecase

import com.solrino.domain.model.DeeplinkDecodedModel
import com.solrino.domain.repository.SolrinoRepository
import com.solrino.domain.repository.VenueTakeoverRepository
import com.solrino.domain.usecase.takeover.GetAppModeUseCase

class DecodeTicketsDeeplinkUseCase(
    private val solrinoRepository: SolrinoRepository,
    private val venueTakeoverRepository: VenueTakeoverRepository,
    private val getAppModeUseCase: GetAppModeUseCase,
) {
    suspend fun execute(ticketsDeeplink: String?, eventId: String?): DeeplinkDecodedModel {
        val deeplinkContent =
            solrinoRepository.decodeTicketsDeeplink(ticketsDeeplink, eventId)
        // The mode is checked on each call, not cached.
        if (getAppModeUseCase.execute().isHybrid) {
            venueTakeoverRepository.saveUnhideId(deeplinkContent.unhideId)
        }
        return deeplinkContent
    }
}
