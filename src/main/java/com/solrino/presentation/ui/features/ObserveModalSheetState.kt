package com.solrino.presentation.ui.features

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.snapshotFlow
import com.solrino.presentation.viewmodel.AppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

/** Observes [modalBottomSheetState] through a snapshot flow and passes each distinct change
 * to [appViewModel].
 * @param modalBottomSheetState The [ModalBottomSheetState] to observe.
 * @param appViewModel The [AppViewModel] to notify.
 * @see [ModalBottomSheetState].
 * @see kotlinx.coroutines.flow.distinctUntilChanged */
@OptIn(ExperimentalMaterialApi::class)
internal suspend fun CoroutineScope.observeModalSheetState(
    modalBottomSheetState: ModalBottomSheetState,
    appViewModel: AppViewModel

) {
    // snapshotFlow re-runs the reader whenever snapshot state it reads changes, and
    // distinctUntilChanged drops repeated values. Collecting never ends on its own, so this
    // suspends until the calling scope is cancelled.
    snapshotFlow { isModalBottomSheetVisible(modalBottomSheetState) }
        .distinctUntilChanged()
        .collect { onModalBottomSheetVisibilityChanged(appViewModel, it) }
}
