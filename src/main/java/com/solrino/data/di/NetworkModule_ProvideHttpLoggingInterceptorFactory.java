/*
 * Supplies an HttpLoggingInterceptor from NetworkModule.INSTANCE, taking no inputs and rejecting a
 * null result with a NullPointerException.
 */
package com.solrino.data.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public abstract class NetworkModule_ProvideHttpLoggingInterceptorFactory implements Provider {
  public static HttpLoggingInterceptor provideHttpLoggingInterceptor() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHttpLoggingInterceptor());
  }
}
