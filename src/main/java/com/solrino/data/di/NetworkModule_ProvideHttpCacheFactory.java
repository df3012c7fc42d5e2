/*
 * Builds the OkHttp Cache for the given Context through NetworkModule.INSTANCE, later handed to
 * provideOkHttpClient; a null result throws.
 */
package com.solrino.data.di;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

/**
 * Returns the module's value unchanged after the null check.
 */
public abstract class NetworkModule_ProvideHttpCacheFactory implements Provider {
  public static Cache provideHttpCache(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHttpCache(context));
  }
}
