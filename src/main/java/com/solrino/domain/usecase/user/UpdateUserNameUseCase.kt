/*
 * Builds a UserDetailsModel from name and email and hands it to the user repository's update call.
 */
package com.solrino.domain.usecase.user

import com.solrino.domain.model.user.UserDetailsModel
import com.solrino.domain.repository.UserRepository
import kotlinx.coroutines.flow.Flow

class UpdateUserNameUseCase(
    private val repository: UserRepository
) {
    /**
     * All three default to null, so update(firstName = "Ann") sends lastName and email as null.
     */
    fun update(
        firstName: String? = null,
        lastName: String? = null,
        email: String? = null
    ): Flow<Unit> {
        return repository.updateUserDetails(
            UserDetailsModel(
                firstName = firstName,
                lastName = lastName,
                email = email
            )
        )
    }
}
