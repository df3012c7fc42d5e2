/*
 * Creates the LocalTranslationsDataSource from a Moshi instance and Android Resources via
 * DataSourceModule.INSTANCE, so it needs both the Moshi and Resources providers resolved first.
 */
package com.solrino.data.di;

import android.content.res.Resources;

import com.solrino.data.datasource.LocalTranslationsDataSource;
import com.squareup.moshi.Moshi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class DataSourceModule_ProvideLocalTranslationsDataSourceFactory implements Provider {
  /**
   * A null result from the module fails fast inside checkNotNullFromProvides.
   */
  public static LocalTranslationsDataSource provideLocalTranslationsDataSource(Moshi moshi,
      Resources resources) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideLocalTranslationsDataSource(moshi, resources));
  }
}
