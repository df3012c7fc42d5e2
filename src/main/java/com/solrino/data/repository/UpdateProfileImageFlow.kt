/*
 * Replaces the user's profile image and emits the refreshed user details. The image goes through
 * `processImage` with a maximum width of 500 and is then uploaded. Only after a successful upload
 * are the user details fetched again and emitted once.
 */
package com.solrino.data.repository

import com.solrino.data.util.processImage
import com.solrino.domain.model.user.UserDetailsModel
import kotlinx.coroutines.flow.FlowCollector

class UpdateProfileImageFlow(
    private val imagePath: String,
    private val repository: SolrinoRepositoryImpl
) {

    suspend operator fun invoke(collector: FlowCollector<UserDetailsModel>) {
        val profileImage = processImage(
            imagePath = imagePath,
            contentResolver = repository.context.contentResolver,
            maxWidth = 500
        ) ?: throw RuntimeException(
            "Image handling - Error while updating user profile"
        )
        // A failed upload throws before `getUserDetails` is called, so the collector receives
        // nothing.
        repository.remoteDataSource.uploadProfileImage(profileImage).let {
            if (!it.isSuccessful) {
                throw RuntimeException("Error while updating user profile")
            }
        }
        val userDetails = repository.remoteDataSource.getUserDetails()
        collector.emit(userDetails.toDomain())
    }
}
