/*
 * Supplies the shared Moshi instance from DataSourceModule.INSTANCE with no inputs, throwing if
 * the module yields null.
 */
package com.solrino.data.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class DataSourceModule_ProvideMoshiFactory implements Provider {
  public static Moshi provideMoshi() {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideMoshi());
  }
}
