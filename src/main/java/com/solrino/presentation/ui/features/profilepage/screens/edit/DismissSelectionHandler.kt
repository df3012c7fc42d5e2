package com.solrino.presentation.ui.features.profilepage.screens.edit

/**
 * Exposes the view model's selection dismissal as a plain () -> Unit.
 */
private class DismissSelectionHandler(
    private val viewModel: EditProfileViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onDismissSelection()
    }
}
