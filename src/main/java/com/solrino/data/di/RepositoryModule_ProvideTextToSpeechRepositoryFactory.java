/*
 * Turns the RemoteDataSource into a TextToSpeechRepository through RepositoryModule.INSTANCE, so
 * Retrofit and its client must resolve first; null throws.
 */
package com.solrino.data.di;

import com.solrino.data.datasource.RemoteDataSource;
import com.solrino.domain.repository.TextToSpeechRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class RepositoryModule_ProvideTextToSpeechRepositoryFactory implements Provider {
  public static TextToSpeechRepository provideTextToSpeechRepository(RemoteDataSource remoteDataSource) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideTextToSpeechRepository(remoteDataSource));
  }
}
