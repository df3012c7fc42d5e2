/*
 * Holds a user's personal details; every field is nullable and defaults to null, so a caller can
 * set any subset by name.
 */
package com.solrino.domain.model.user

data class UserDetailsModel (
    val birthDate: String? = null,
    val city: String? = null,
    val email: String? = null,
    val firstName: String? = null,
    val gender: String? = null,
    val lastName: String? = null,
    val marketingConsentGiven: Boolean? = null,
    val profileImageUrl: String? = null,
    val headerImageUrl: String? = null,
)
