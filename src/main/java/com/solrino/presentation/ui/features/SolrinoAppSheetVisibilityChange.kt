package com.solrino.presentation.ui.features

import com.solrino.presentation.viewmodel.AppViewModel

// Reports the sheet as dismissed once it is no longer visible.
internal suspend fun onModalBottomSheetVisibilityChanged(appViewModel: AppViewModel, value: Boolean) {
    // Becoming visible needs no action; only hiding is reported to the view model.
    if (!value)
        appViewModel.onBottomSheetDismissed()
}
