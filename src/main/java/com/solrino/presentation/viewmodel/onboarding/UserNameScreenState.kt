/*
 * Holds name form values, per-field error flags and an updating flag, defaulting to empty or
 * false.
 */
package com.solrino.presentation.viewmodel.onboarding

data class UserNameScreenState(
    val firstName: String = "",
    val lastName: String = "",
    val showFirstNameError: Boolean = false,
    val showLastNameError: Boolean = false,
    val updating: Boolean = false
)
