/*
 * Wraps DataSourceModule.INSTANCE.provideLocalDataSource, handing it the SharedPreferences; a null
 * return becomes a NullPointerException rather than a null binding.
 */
package com.solrino.data.di;

import android.content.SharedPreferences;

import com.solrino.data.datasource.LocalDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class DataSourceModule_ProvideLocalDataSourceFactory implements Provider {
  public static LocalDataSource provideLocalDataSource(SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideLocalDataSource(preferences));
  }
}
