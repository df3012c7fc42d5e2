/*
 * Exposes the AuthViewModel key string to Dagger and throws an exception if the key module returns
 * null.
 */
package com.solrino.presentation.auth;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class AuthViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AuthViewModel_HiltModules$KeyModule.provide());
  }
}
