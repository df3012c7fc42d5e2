/*
 * Maps the view model's sheet state onto the Material modal sheet. It launches hide or show in the
 * given scope, so it returns without waiting for the sheet animation.
 */
package com.solrino.presentation.ui.features

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State

import com.solrino.presentation.viewmodel.BottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Hides the modal sheet when nothing is to be displayed, shows it otherwise.
@OptIn(ExperimentalMaterialApi::class)
internal suspend fun syncModalBottomSheet(
    coroutineScope: CoroutineScope,
    bottomSheetState: State<BottomSheetState>,
    modalBottomSheetState: ModalBottomSheetState
) {
    when (bottomSheetState.value) {
        // Only NotDisplayed hides the sheet; every other state shows it.
        BottomSheetState.NotDisplayed ->
            coroutineScope.launch { modalBottomSheetState.hide() }

        else ->
            coroutineScope.launch { modalBottomSheetState.show() }
    }
}
