package com.solrino.domain.repository;

import kotlinx.coroutines.flow.Flow;

/**
 * Implementations come from RepositoryModule, built on top of a NetworkDataSource.
 */
public interface NetworkRepository {
    /**
     * Flow that listens to the network connection status
     * @return a Flow that emits true when the network is available, false otherwise
     */
    Flow<Boolean> isNetworkAvailable();
}
