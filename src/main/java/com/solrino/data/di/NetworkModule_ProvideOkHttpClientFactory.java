/*
 * Assembles the OkHttpClient by handing four interceptors and an OkHttp Cache to
 * NetworkModule.INSTANCE.provideOkHttpClient. Each input comes from its own provider, so all must
 * resolve before the client can be built, and this client in turn feeds provideRetrofit.
 */
package com.solrino.data.di;

import com.solrino.data.util.LoggingInterceptor;
import com.solrino.data.util.interceptor.OfflineCacheInterceptor;
import com.solrino.data.util.interceptor.ReportingInterceptor;
import com.solrino.data.util.interceptor.SolrinoInterceptor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public abstract class NetworkModule_ProvideOkHttpClientFactory implements Provider {
  /**
   * Arguments are forwarded in declaration order; a null client causes checkNotNullFromProvides to
   * throw a NullPointerException.
   */
  public static OkHttpClient provideOkHttpClient(LoggingInterceptor loggingInterceptor,
      SolrinoInterceptor solrinoInterceptor, ReportingInterceptor reportingInterceptor,
      OfflineCacheInterceptor offlineCacheInterceptor, Cache cache) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(loggingInterceptor, solrinoInterceptor, reportingInterceptor, offlineCacheInterceptor, cache));
  }
}
