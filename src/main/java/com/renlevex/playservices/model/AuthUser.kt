/*
 * Immutable value holding a user's names, email and profile image URL.
 */
package com.renlevex.playservices.model

data class AuthUser(
    val givenName: String,
    val familyName: String,
    val email: String,
    val profileImageUrl: String
)
