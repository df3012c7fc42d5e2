/*
 * Builds a DeviceStatusDataSource by forwarding a Context, an int code and a name to
 * DataSourceModule.INSTANCE, and rejects a null result.
 */
package com.solrino.data.di;

import android.content.Context;

import com.solrino.data.datasource.DeviceStatusDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class DataSourceModule_ProvideDeviceStatusDataSourceFactory implements Provider {
  /**
   * Arguments go through unchanged and in the same order as the module method's parameters.
   */
  public static DeviceStatusDataSource provideDeviceStatusDataSource(Context context, int code,
      String name) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideDeviceStatusDataSource(context, code, name));
  }
}
