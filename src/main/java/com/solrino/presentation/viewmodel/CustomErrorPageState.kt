/*
 * Title and message text shown on the custom error page.
 */
package com.solrino.presentation.viewmodel

data class CustomErrorPageState(
    val title: String,
    val message: String
)
