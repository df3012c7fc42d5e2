/*
 * Provides factories for the auth repository and its data source, and each call constructs a new
 * instance.
 */
package com.solrino.presentation.auth

import android.content.Context

object AuthRepositoryModule {
    fun provideAuthRepository(authenticationDataSource: AuthenticationDataSource): AuthRepository {
        return AuthRepositoryImpl(authenticationDataSource)
    }

    /**
     * The Context is passed straight to the data source.
     */
    fun provideAuthenticationDataSource(
        context: Context,
    ): AuthenticationDataSource {
        return AuthenticationDataSource(context)
    }
}
