/*
 * Wraps each remote user call (fetch, update and delete) in a cold flow that runs on the IO
 * dispatcher. Nothing is sent until a collector starts, and each collection repeats the call.
 * Update and delete emit Unit only after the remote call returns, so a thrown error reaches the
 * collector instead.
 */
package com.solrino.data.repository

import com.solrino.data.datasource.RemoteDataSource
import com.solrino.data.model.UserDetailsRequest
import com.solrino.domain.model.user.UserDetailsModel
import com.solrino.domain.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class UserRepositoryImpl(
    private val remoteDataSource: RemoteDataSource,
) : UserRepository {
    override fun getUserDetails(): Flow<UserDetailsModel> =
        flow {
            val response = remoteDataSource.getUserDetails()
            emit(response.toDomain())
        }.flowOn(Dispatchers.IO)

    override fun updateUserDetails(details: UserDetailsModel): Flow<Unit> =
        flow {
            val request = UserDetailsRequest.toRequest(details)
            remoteDataSource.updateUserDetails(request)
            emit(Unit)
        }.flowOn(Dispatchers.IO)

    override fun deleteUser(): Flow<Unit> =
        flow {
            remoteDataSource.deleteUserProfile()
            emit(Unit)
        }.flowOn(Dispatchers.IO)
}
