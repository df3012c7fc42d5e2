/*
 * Turns a network data source into the network repository by handing it to
 * RepositoryModule.INSTANCE.
 */
package com.solrino.data.di;

import com.solrino.data.datasource.NetworkDataSource;
import com.solrino.domain.repository.NetworkRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class RepositoryModule_ProvideNetworkRepositoryFactory implements Provider {
  public static NetworkRepository provideNetworkRepository(NetworkDataSource networkDataSource) {
    // A null repository from the module fails here at once rather than reaching its callers.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideNetworkRepository(networkDataSource));
  }
}
