package com.solrino.presentation.ui.features.profilepage.screens.edit

/**
 * Adapts the view model's email update to a (String) -> Unit callback.
 */
private class EmailChangeHandler(
    private val viewModel: EditProfileViewModel
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.onEmailChanged(value)
    }
}
