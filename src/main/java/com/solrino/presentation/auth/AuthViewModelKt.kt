/*
 * Sorts email and password text into empty, valid or invalid for the sign-in fields. Emptiness is
 * checked first; an email must then match the platform address pattern, and a password only needs
 * a minimum length.
 */
package com.solrino.presentation.auth

import android.util.Patterns

internal fun getEmailInputState(email: String): EditTextInputState {
    // Zero-length input yields EMPTY, never INVALID.
    if (email.isEmpty()) {
        return EditTextInputState.EMPTY
    }
    return if (isValidEmail(email)) EditTextInputState.VALID else EditTextInputState.INVALID
}

internal fun getPasswordInputState(password: String): EditTextInputState {
    if (password.isEmpty()) {
        return EditTextInputState.EMPTY
    }
    return if (isValidPassword(password)) EditTextInputState.VALID else EditTextInputState.INVALID
}

internal fun isValidEmail(email: String): Boolean {
    return email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}

/**
 * Only length counts: "abcdef" passes, "abcde" fails.
 */
private fun isValidPassword(password: String): Boolean {
    return password.length >= 6
}
