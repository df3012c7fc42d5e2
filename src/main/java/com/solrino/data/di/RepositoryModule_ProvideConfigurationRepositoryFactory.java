/*
 * Builds the ConfigurationRepository from local translations, local and remote data sources plus a
 * Context via RepositoryModule.INSTANCE. Because it takes both LocalTranslationsDataSource and
 * RemoteDataSource, the Moshi, Resources, SharedPreferences and Retrofit providers must all
 * resolve before it.
 */
package com.solrino.data.di;

import android.content.Context;

import com.solrino.data.datasource.LocalDataSource;
import com.solrino.data.datasource.LocalTranslationsDataSource;
import com.solrino.data.datasource.RemoteDataSource;
import com.solrino.domain.repository.ConfigurationRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class RepositoryModule_ProvideConfigurationRepositoryFactory implements Provider {
  /**
   * Arguments pass through in declaration order; checkNotNullFromProvides throws if the module
   * returns null.
   */
  public static ConfigurationRepository provideConfigurationRepository(
      LocalTranslationsDataSource localTranslationsDataSource, LocalDataSource localDataSource,
      RemoteDataSource remoteDataSource, Context context) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideConfigurationRepository(localTranslationsDataSource, localDataSource, remoteDataSource, context));
  }
}
