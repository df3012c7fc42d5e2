/*
 * Turns a Retrofit instance into the RemoteDataSource through DataSourceModule.INSTANCE, so
 * Retrofit must be provided first; null results throw immediately.
 */
package com.solrino.data.di;

import com.solrino.data.datasource.RemoteDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public abstract class DataSourceModule_ProvideRemoteDataSourceFactory implements Provider {
  public static RemoteDataSource provideRemoteDataSource(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideRemoteDataSource(retrofit));
  }
}
