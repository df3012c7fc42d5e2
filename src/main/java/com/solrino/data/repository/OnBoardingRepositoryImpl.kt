/*
 * Reads and sets the walkthrough-seen flag through local storage alone, so onboarding state
 * depends only on what is stored on the device.
 */
package com.solrino.data.repository

import com.solrino.data.datasource.LocalDataSource
import com.solrino.data.datasource.RemoteDataSource
import com.solrino.domain.repository.OnBoardingRepository

class OnBoardingRepositoryImpl(
    private val localDataSource: LocalDataSource,
    private val remoteDataSource: RemoteDataSource,
) : OnBoardingRepository {


    override fun isWalkThroughSeen(): Boolean =
        localDataSource.isWalkThroughSeen()

    override fun markWalkThroughAsSeen() {
        localDataSource.markWalkThroughAsSeen()
    }
}
