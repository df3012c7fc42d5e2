/*
 * Wraps the RemoteDataSource into an ActivityPlannerRepository through RepositoryModule.INSTANCE,
 * so the network chain up to Retrofit must resolve first; null throws.
 */
package com.solrino.data.di;

import com.solrino.data.datasource.RemoteDataSource;
import com.solrino.domain.repository.ActivityPlannerRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class RepositoryModule_ProvideActivityPlannerRepositoryFactory implements Provider {
  public static ActivityPlannerRepository provideActivityPlannerRepository(
      RemoteDataSource remoteDataSource) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideActivityPlannerRepository(remoteDataSource));
  }
}
