/*
 * Holds the name, email and profile image URL from a Google sign-in.
 */
package com.solrino.presentation.auth

data class GoogleAuthUser(
    val givenName: String,
    val familyName: String,
    val email: String,
    val profileImageUrl: String
)
