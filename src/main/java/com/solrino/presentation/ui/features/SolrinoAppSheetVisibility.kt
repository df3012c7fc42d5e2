/*
 * Reports whether the Material modal sheet is currently visible, keeping the experimental API
 * opt-in to this single call.
 */
package com.solrino.presentation.ui.features

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
internal fun isModalBottomSheetVisible(modalBottomSheetState: ModalBottomSheetState): Boolean {
    return modalBottomSheetState.isVisible
}
