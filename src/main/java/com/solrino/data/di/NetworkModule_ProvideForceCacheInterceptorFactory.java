/*
 * Creates the OfflineCacheInterceptor from a Context via NetworkModule.INSTANCE; the result is one
 * input to provideOkHttpClient, and null throws.
 */
package com.solrino.data.di;

import android.content.Context;

import com.solrino.data.util.interceptor.OfflineCacheInterceptor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class NetworkModule_ProvideForceCacheInterceptorFactory implements Provider {
  public static OfflineCacheInterceptor provideForceCacheInterceptor(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideForceCacheInterceptor(context));
  }
}
