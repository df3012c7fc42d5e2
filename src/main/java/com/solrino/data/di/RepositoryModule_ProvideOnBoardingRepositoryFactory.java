/*
 * Builds the OnBoardingRepository from the LocalDataSource and RemoteDataSource through
 * RepositoryModule.INSTANCE, so SharedPreferences and Retrofit must resolve first; null throws.
 */
package com.solrino.data.di;

import com.solrino.data.datasource.LocalDataSource;
import com.solrino.data.datasource.RemoteDataSource;
import com.solrino.domain.repository.OnBoardingRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class RepositoryModule_ProvideOnBoardingRepositoryFactory implements Provider {
  public static OnBoardingRepository provideOnBoardingRepository(LocalDataSource localDataSource,
      RemoteDataSource remoteDataSource) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideOnBoardingRepository(localDataSource, remoteDataSource));
  }
}
