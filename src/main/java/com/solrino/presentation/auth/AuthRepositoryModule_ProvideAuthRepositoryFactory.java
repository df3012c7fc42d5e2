/*
 * Supplies an AuthRepository to Dagger by passing the given AuthenticationDataSource to
 * AuthRepositoryModule; checkNotNullFromProvides throws if the module returns null.
 */
package com.solrino.presentation.auth;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class AuthRepositoryModule_ProvideAuthRepositoryFactory implements Provider<AuthRepository> {
  public static AuthRepository provideAuthRepository(AuthenticationDataSource authenticationDataSource_) {
    return Preconditions.checkNotNullFromProvides(AuthRepositoryModule.INSTANCE.provideAuthRepository(authenticationDataSource_));
  }
}
