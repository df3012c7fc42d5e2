/*
 * Sends the marketing consent flag to the user repository's update call and returns the resulting
 * Flow.
 */
package com.solrino.domain.usecase.user

import com.solrino.domain.model.user.UserDetailsModel
import com.solrino.domain.repository.UserRepository
import kotlinx.coroutines.flow.Flow

class UpdateUserConsentUseCase(
    private val repository: UserRepository
) {
    fun update(consent: Boolean): Flow<Unit> {
        // Every other field of the model keeps its constructor default.
        return repository.updateUserDetails(
            UserDetailsModel(marketingConsentGiven = consent)
        )
    }
}
