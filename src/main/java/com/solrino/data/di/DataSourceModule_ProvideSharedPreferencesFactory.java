/*
 * Obtains SharedPreferences for the given Context from DataSourceModule.INSTANCE; this value feeds
 * provideLocalDataSource, and a null return throws.
 */
package com.solrino.data.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class DataSourceModule_ProvideSharedPreferencesFactory implements Provider {
  public static SharedPreferences provideSharedPreferences(Context context) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideSharedPreferences(context));
  }
}
