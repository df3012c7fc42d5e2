/*
 * Wraps the DeviceStatusDataSource into a DeviceStatusRepository via RepositoryModule.INSTANCE;
 * this uses only that data source, and a null result throws.
 */
package com.solrino.data.di;

import com.solrino.data.datasource.DeviceStatusDataSource;
import com.solrino.domain.repository.DeviceStatusRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class RepositoryModule_ProvideDeviceStatusRepositoryFactory implements Provider {
  public static DeviceStatusRepository provideDeviceStatusRepository(
      DeviceStatusDataSource deviceStatusDataSource) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideDeviceStatusRepository(deviceStatusDataSource));
  }
}
