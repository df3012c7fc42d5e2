/*
 * Combines the OkHttpClient and MoshiConverterFactory into a Retrofit instance through
 * NetworkModule.INSTANCE, which provideRemoteDataSource then takes as input; null throws.
 */
package com.solrino.data.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public abstract class NetworkModule_ProvideRetrofitFactory implements Provider {
  public static Retrofit provideRetrofit(OkHttpClient client, MoshiConverterFactory converterFactory) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(client, converterFactory));
  }
}
