/*
 * Forwards a user deletion request to the user repository and returns its Flow unchanged.
 */
package com.solrino.domain.usecase.user

import com.solrino.domain.repository.UserRepository
import kotlinx.coroutines.flow.Flow

class DeleteUserUseCase(
    private val repository: UserRepository
) {
    fun delete(): Flow<Unit> {
        return repository.deleteUser()
    }
}
