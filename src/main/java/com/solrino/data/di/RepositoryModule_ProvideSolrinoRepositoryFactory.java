/*
 * Builds the SolrinoRepository from a Context plus five data sources, namely remote, cache,
 * media-local, local and takeover-local, through RepositoryModule.INSTANCE. It takes the widest
 * set of inputs in these providers, so every one of those data source providers must resolve
 * before it can be created.
 */
package com.solrino.data.di;

import android.content.Context;

import com.solrino.data.datasource.CacheDataSource;
import com.solrino.data.datasource.LocalDataSource;
import com.solrino.data.datasource.MediaLocalDataSource;
import com.solrino.data.datasource.RemoteDataSource;
import com.solrino.data.datasource.TakeoverLocalDataSource;
import com.solrino.domain.repository.SolrinoRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class RepositoryModule_ProvideSolrinoRepositoryFactory implements Provider {
  /**
   * Arguments are forwarded unchanged and in declaration order; a null repository from the module
   * makes checkNotNullFromProvides throw a NullPointerException.
   */
  public static SolrinoRepository provideSolrinoRepository(Context context, RemoteDataSource remoteDataSource,
      CacheDataSource cacheDataSource, MediaLocalDataSource mediaLocalDataSource, LocalDataSource localDataSource,
      TakeoverLocalDataSource takeoverLocalDataSource) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideSolrinoRepository(context, remoteDataSource, cacheDataSource, mediaLocalDataSource, localDataSource, takeoverLocalDataSource));
  }
}
