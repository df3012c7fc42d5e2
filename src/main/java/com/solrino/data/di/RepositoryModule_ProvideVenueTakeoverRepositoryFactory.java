/*
 * Builds the VenueTakeoverRepository from remote, takeover-local, local and device-status data
 * sources and the SolrinoDatabase via RepositoryModule.INSTANCE. It mixes network and database
 * inputs, so both the Retrofit chain and provideSolrinoDatabase must resolve before this runs.
 */
package com.solrino.data.di;

import com.solrino.data.database.SolrinoDatabase;
import com.solrino.data.datasource.DeviceStatusDataSource;
import com.solrino.data.datasource.LocalDataSource;
import com.solrino.data.datasource.RemoteDataSource;
import com.solrino.data.datasource.TakeoverLocalDataSource;
import com.solrino.domain.repository.VenueTakeoverRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class RepositoryModule_ProvideVenueTakeoverRepositoryFactory implements Provider {
  /**
   * Inputs pass straight through in declaration order; checkNotNullFromProvides throws a
   * NullPointerException if the module returns null.
   */
  public static VenueTakeoverRepository provideVenueTakeoverRepository(RemoteDataSource remoteDataSource,
      TakeoverLocalDataSource takeoverLocalDataSource, LocalDataSource localDataSource, SolrinoDatabase database,
      DeviceStatusDataSource deviceStatusDataSource) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideVenueTakeoverRepository(remoteDataSource, takeoverLocalDataSource, localDataSource, database, deviceStatusDataSource));
  }
}
