/*
 * Builds the network data source for a given Context by passing it to DataSourceModule.INSTANCE.
 */
package com.solrino.data.di;

import android.content.Context;

import com.solrino.data.datasource.NetworkDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class DataSourceModule_ProvideNetworkDataSourceFactory implements Provider {
  public static NetworkDataSource provideNetworkDataSource(Context context) {
    // If the module returns null, this throws instead of letting the null be injected.
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideNetworkDataSource(context));
  }
}
