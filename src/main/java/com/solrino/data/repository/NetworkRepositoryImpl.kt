/*
 * Passes network availability straight through from the data source as a Flow of Booleans.
 */
package com.solrino.data.repository

import com.solrino.data.datasource.NetworkDataSource
import com.solrino.domain.repository.NetworkRepository
import kotlinx.coroutines.flow.Flow

class NetworkRepositoryImpl(private val networkDataSource: NetworkDataSource) : NetworkRepository {
    override fun isNetworkAvailable(): Flow<Boolean> = networkDataSource.isNetworkAvailable()
}
