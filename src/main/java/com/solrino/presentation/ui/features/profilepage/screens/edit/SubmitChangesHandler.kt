package com.solrino.presentation.ui.features.profilepage.screens.edit

/**
 * Submits the edited profile through the view model as () -> Unit.
 */
private class SubmitChangesHandler(
    private val viewModel: EditProfileViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onSubmitProfileChanges()
    }
}
