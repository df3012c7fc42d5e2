package com.solrino.presentation.ui.features.profilepage.screens.edit

/**
 * Forwards the edit-photo click to the view model as () -> Unit.
 */
private class EditProfilePhotoClickHandler(
    private val viewModel: EditProfileViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onEditProfilePhotoClicked()
    }
}
