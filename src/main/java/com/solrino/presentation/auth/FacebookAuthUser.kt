/*
 * Holds the name, email and profile image URL from a Facebook sign-in.
 */
package com.solrino.presentation.auth

data class FacebookAuthUser(
    val givenName: String,
    val familyName: String,
    val email: String,
    val profileImageUrl: String
)
