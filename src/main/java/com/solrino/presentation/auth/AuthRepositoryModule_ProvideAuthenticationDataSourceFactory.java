/*
 * Builds an AuthenticationDataSource from an Android Context through AuthRepositoryModule; this is
 * the type the repository provider takes as input. A null result fails fast in
 * checkNotNullFromProvides.
 */
package com.solrino.presentation.auth;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class AuthRepositoryModule_ProvideAuthenticationDataSourceFactory implements Provider<AuthenticationDataSource> {
  public static AuthenticationDataSource provideAuthenticationDataSource(Context context) {
    return Preconditions.checkNotNullFromProvides(AuthRepositoryModule.INSTANCE.provideAuthenticationDataSource(context));
  }
}
