/*
 * Sets the modal sheet's visibility and background colour from the current PlayerBottomSheetState,
 * which is read once per call.
 */
package com.solrino.presentation.ui.features.player.trackplayer

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun syncBottomSheetState(
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    bottomSheetState: State<PlayerBottomSheetState>,
    bottomSheetBackgroundColor: MutableState<TrackPlayerBottomSheetColor>
) {
    when (val state = bottomSheetState.value) {
        // Hiding runs in a new coroutine, so this call returns without waiting for the sheet to
        // close.
        PlayerBottomSheetState.NotDisplayed -> scope.launch { sheetState.hide() }
        is PlayerBottomSheetState.TrackWayfindingContent -> {
            // The colour is set before show(), so the sheet opens with it already applied.
            bottomSheetBackgroundColor.value = TrackPlayerBottomSheetColor.Soulages
            // show() is called directly, so the caller stays suspended until it returns.
            sheetState.show()
        }
        is PlayerBottomSheetState.TrackLanguageSelectorContent -> {
            bottomSheetBackgroundColor.value = TrackPlayerBottomSheetColor.Soulages
            sheetState.show()
        }
        else -> {
            // Every other state gets Grey and is shown from a new coroutine, so the caller does
            // not wait.
            scope.launch {
                bottomSheetBackgroundColor.value = TrackPlayerBottomSheetColor.Grey
                sheetState.show()
            }
        }
    }
}
