/*
 * Builds the SolrinoInterceptor from an int code, the LocalDataSource and the
 * DeviceStatusDataSource via NetworkModule.INSTANCE, so both data sources must be provided first.
 */
package com.solrino.data.di;

import com.solrino.data.datasource.DeviceStatusDataSource;
import com.solrino.data.datasource.LocalDataSource;
import com.solrino.data.util.interceptor.SolrinoInterceptor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class NetworkModule_ProvideSolrinoInterceptorFactory implements Provider {
  /**
   * The result goes into provideOkHttpClient; a null value from the module throws a
   * NullPointerException here.
   */
  public static SolrinoInterceptor provideSolrinoInterceptor(int code, LocalDataSource localDataSource,
      DeviceStatusDataSource deviceStatusDataSource) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSolrinoInterceptor(code, localDataSource, deviceStatusDataSource));
  }
}
