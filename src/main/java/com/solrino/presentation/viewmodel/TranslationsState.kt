/*
 * Holds selected and default label maps plus layout direction; every field has a default, so an
 * empty instance is left-to-right.
 */
package com.solrino.presentation.viewmodel

import androidx.compose.ui.unit.LayoutDirection

data class TranslationsState(
    private val selectedLocale: String = "",
    val selectedLabels: Map<String, String> = emptyMap(),
    val defaultLabels: Map<String, String> = emptyMap(),
    val layoutDirection: LayoutDirection = LayoutDirection.Ltr
)
