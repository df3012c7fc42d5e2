/*
 * Verifies a venue secret, which may be null, by passing it to the takeover repository and
 * returning its verification model unchanged.
 */
package com.solrino.domain.usecase.takeover

import com.solrino.domain.model.venuetakeover.VenueSecretVerificationModel
import com.solrino.domain.repository.VenueTakeoverRepository

class GetVenueSecretVerificationUseCase(
    private val repository: VenueTakeoverRepository,
) {
    suspend fun execute(secret: String?): VenueSecretVerificationModel = repository.verifyVenueSecret(secret)
}
