/*
 * Holds sign-in form input, empty by default, and its validation states, VALID by default.
 */
package com.solrino.presentation.auth

data class AuthState(
    val userEmail: String = "",
    val userPassword: String = "",
    val emailTextInputState: EditTextInputState = EditTextInputState.VALID,
    val passwordTextInputState: EditTextInputState = EditTextInputState.VALID
)
