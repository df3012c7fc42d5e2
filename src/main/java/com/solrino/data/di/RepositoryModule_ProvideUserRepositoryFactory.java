/*
 * Wraps the RemoteDataSource into a UserRepository via RepositoryModule.INSTANCE; it takes no
 * other input, and a null result throws.
 */
package com.solrino.data.di;

import com.solrino.data.datasource.RemoteDataSource;
import com.solrino.domain.repository.UserRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class RepositoryModule_ProvideUserRepositoryFactory implements Provider {
  public static UserRepository provideUserRepository(RemoteDataSource remoteDataSource) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideUserRepository(remoteDataSource));
  }
}
