/*
 * Requests an expandable text bottom sheet, passing the text and optional translation state as
 * Compose State holders plus a callback for translate clicks.
 */
package com.solrino.presentation.model.action

import androidx.compose.runtime.State
import com.solrino.presentation.model.type.TextStyleTypeViewData
import com.solrino.presentation.viewmodel.TranslatableTextState

data class ShowExpandableTextBottomSheetAction(
    val style: TextStyleTypeViewData,
    val translatableTextState: State<TranslatableTextState>?,
    val text: State<String>,
    val onTranslateTextClicked: () -> Unit
) : GlobalAction()
