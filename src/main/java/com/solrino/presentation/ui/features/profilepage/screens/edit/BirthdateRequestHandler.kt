package com.solrino.presentation.ui.features.profilepage.screens.edit

/**
 * Forwards a birthdate-change request to the view model, taking no value.
 */
private class BirthdateRequestHandler(
    private val viewModel: EditProfileViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onRequestChangeBirthdate()
    }
}
