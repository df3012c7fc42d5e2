package com.solrino.presentation.viewmodel.onboarding

/**
 * A name is required: empty or whitespace-only input is not valid.
 */
fun isValidUsername(name: String): Boolean = name.isNotBlank()
