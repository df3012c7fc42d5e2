package com.solrino.presentation.viewmodel

import kotlinx.coroutines.flow.update

private suspend fun AppViewModel.showRatingAfterNavigation(previousScreenRoute: String) {
    // Leaving the scan page passes 2; any other route passes 5.
    val navigationCount = if (previousScreenRoute == "scan_page_route") 2 else 5

    if (canShowRatingUseCase.execute(navigationCount)) {
        _ratingDialogState.update { true }
    }
}
