/*
 * Pairs an email input's current text with its validation state.
 */
package com.solrino.presentation.viewmodel

import com.solrino.presentation.auth.EditTextInputState

data class EmailState(
    val state: EditTextInputState = EditTextInputState.VALID,
    val value: String = "",
)
