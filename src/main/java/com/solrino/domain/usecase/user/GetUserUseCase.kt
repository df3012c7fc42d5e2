/*
 * Returns the user repository's Flow of UserDetailsModel as is, giving callers the current user's
 * details.
 */
package com.solrino.domain.usecase.user

import com.solrino.domain.model.user.UserDetailsModel
import com.solrino.domain.repository.UserRepository
import kotlinx.coroutines.flow.Flow

class GetUserUseCase(
    private val repository: UserRepository
) {
    fun get(): Flow<UserDetailsModel> {
        return repository.getUserDetails()
    }
}
