/*
 * Decodes a QR deeplink through the repository and returns the decoded model unchanged. When the
 * app mode reports hybrid, it first stores the decoded unhide id in the venue takeover repository.
 */
package com.solrino.domain.usecase

import com.solrino.domain.model.DeeplinkDecodedModel
import com.solrino.domain.repository.SolrinoRepository
import com.solrino.domain.repository.VenueTakeoverRepository
import com.solrino.domain.usecase.takeover.GetAppModeUseCase

class DecodeQRDeeplinkUseCase(
    private val solrinoRepository: SolrinoRepository,
    private val getAppModeUseCase: GetAppModeUseCase,
    private val venueTakeoverRepository: VenueTakeoverRepository,
) {
    suspend fun execute(qrDeeplink: String?): DeeplinkDecodedModel {
        val deeplinkContent = solrinoRepository.decodeQRDeeplink(qrDeeplink)
        // The mode is read again on every call.
        if (getAppModeUseCase.execute().isHybrid) {
            venueTakeoverRepository.saveUnhideId(deeplinkContent.unhideId)
        }
        return deeplinkContent
    }
}
