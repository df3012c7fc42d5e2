/*
 * Watches the modal sheet's visibility inside a coroutine and passes each change to hidden on to
 * the view model's dismissal handler.
 */
package com.solrino.presentation.ui.features.player.trackplayer

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

// Reports a dismissal once the sheet gets hidden, unless the language selector is showing.
@OptIn(ExperimentalMaterialApi::class)
internal suspend fun observeSheetDismissal(
    sheetState: ModalBottomSheetState,
    viewModel: TrackPlayerViewModel,
    bottomSheetState: State<PlayerBottomSheetState>
) {
    // Collecting never ends on its own, so the call suspends until its coroutine is cancelled. The
    // first value is the current visibility, so a sheet that starts hidden is also reported.
    snapshotFlow { sheetState.isVisible }
        .distinctUntilChanged()
        .collect { isVisible ->
            val shouldDismissOnHide =
                !isVisible &&
                    bottomSheetState.value !is
                        PlayerBottomSheetState.TrackLanguageSelectorContent

            // A hide that happens while the language selector state is current is skipped.
            if (shouldDismissOnHide) viewModel.onPlayerBottomSheetDismissed()
        }
}
