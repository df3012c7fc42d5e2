/*
 * Returns the AuthViewModel's fully qualified class name as its Hilt key string.
 */
package com.solrino.presentation.auth;

public abstract class AuthViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.solrino.presentation.auth.AuthViewModel";
  }
}
