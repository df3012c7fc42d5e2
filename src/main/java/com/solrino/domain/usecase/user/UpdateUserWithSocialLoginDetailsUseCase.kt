/*
 * Copies social login name, email and image into the user's profile only when the stored details
 * are empty.
 */
package com.solrino.domain.usecase.user

import com.solrino.domain.model.user.UserDetailsModel
import com.solrino.domain.repository.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class UpdateUserWithSocialLoginDetailsUseCase(
    private val repository: UserRepository,
) {
    fun update(
        givenName: String,
        familyName: String,
        email: String,
        profileImageUrl: String,
    ): Flow<Unit> =
        flow {
            // Every value getUserDetails emits is checked separately, and each one gives its own
            // outcome.
            repository.getUserDetails().collect { details: UserDetailsModel ->
                if (shouldUpdateUserDetails(details)) {
                    emitAll(
                        repository.updateUserDetails(
                            UserDetailsModel(
                                email = email,
                                firstName = givenName,
                                lastName = familyName,
                                profileImageUrl = profileImageUrl,
                            ),
                        ),
                    )
                } else {
                    // Filled details are left alone, but Unit is still emitted so collectors get a
                    // result.
                    emit(Unit)
                }
            }
        }

    /**
     * True only when all four fields are null; one set field, such as email, blocks the update.
     */
    private fun shouldUpdateUserDetails(model: UserDetailsModel): Boolean = model.run {
        firstName == null &&
                lastName == null &&
                email == null &&
                profileImageUrl == null
    }
}
