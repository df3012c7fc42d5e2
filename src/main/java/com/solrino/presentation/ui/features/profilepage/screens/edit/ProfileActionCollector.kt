package com.solrino.presentation.ui.features.profilepage.screens.edit

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

private class ProfileActionCollector(
    private val onBackClicked: () -> Unit,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : FlowCollector<ProfileAction> {
    override suspend fun emit(value: ProfileAction) {
        when (value) {
            is ProfileAction.FinishEditing -> onBackClicked()
            // show() suspends until the sheet finishes animating, so it runs in scope and emit
            // returns without holding up the action flow.
            ProfileAction.EditPhoto -> scope.launch { sheetState.show() }
            else -> Unit
        }
    }
}
