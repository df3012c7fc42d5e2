/*
 * Supplies a ReportingInterceptor from NetworkModule.INSTANCE with no inputs; it is one of the
 * interceptors passed to provideOkHttpClient, and null throws.
 */
package com.solrino.data.di;

import com.solrino.data.util.interceptor.ReportingInterceptor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class NetworkModule_ProvideReportingInterceptorFactory implements Provider {
  public static ReportingInterceptor provideReportingInterceptor() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideReportingInterceptor());
  }
}
