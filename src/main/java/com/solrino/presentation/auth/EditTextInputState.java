/*
 * Three-way state of a text field, as returned by the AuthViewModelKt checks.
 */
package com.solrino.presentation.auth;

public enum EditTextInputState {
 EMPTY,INVALID,VALID
}
