/*
 * Supplies the MoshiConverterFactory from NetworkModule.INSTANCE with no inputs; this value feeds
 * provideRetrofit, and null throws.
 */
package com.solrino.data.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.converter.moshi.MoshiConverterFactory;

public abstract class NetworkModule_ProvideConverterFactoryFactory implements Provider {
  public static MoshiConverterFactory provideConverterFactory() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideConverterFactory());
  }
}
