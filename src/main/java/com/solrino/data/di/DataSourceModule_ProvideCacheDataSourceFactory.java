/*
 * Obtains the CacheDataSource from the DataSourceModule singleton; Dagger's
 * checkNotNullFromProvides throws a NullPointerException if the module returns null.
 */
package com.solrino.data.di;

import com.solrino.data.datasource.CacheDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class DataSourceModule_ProvideCacheDataSourceFactory implements Provider {
  public static CacheDataSource provideCacheDataSource() {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideCacheDataSource());
  }
}
