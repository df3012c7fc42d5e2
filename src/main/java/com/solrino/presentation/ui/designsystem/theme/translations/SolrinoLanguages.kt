/*
 * Pairs a selected and a default label map, both keyed by string, in one value that @Parcelize
 * makes Parcelable.
 */
package com.solrino.presentation.ui.designsystem.theme.translations

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SolrinoLanguages(
    val selectedLabels: Map<String, String>,
    val defaultLabels: Map<String, String>,
) : Parcelable
