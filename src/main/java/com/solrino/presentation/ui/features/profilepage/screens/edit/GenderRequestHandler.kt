package com.solrino.presentation.ui.features.profilepage.screens.edit

/**
 * Forwards a gender-change request to the view model, taking no value.
 */
private class GenderRequestHandler(
    private val viewModel: EditProfileViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onRequestChangeGender()
    }
}
