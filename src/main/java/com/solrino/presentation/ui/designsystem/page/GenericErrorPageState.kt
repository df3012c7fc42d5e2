/*
 * Carries a generic error page's two flags and its back and retry callbacks; the retry callback
 * may be null.
 */
package com.solrino.presentation.ui.designsystem.page

internal data class GenericErrorPageState(
    val backAllowed: Boolean,
    val isInternetAvailable: Boolean,
    val onRetryClicked: (() -> Unit)?,
    val onBackClicked: () -> Unit,
)
