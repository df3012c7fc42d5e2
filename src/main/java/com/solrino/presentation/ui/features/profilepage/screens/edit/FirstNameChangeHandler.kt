package com.solrino.presentation.ui.features.profilepage.screens.edit

/**
 * Adapts the view model's first-name update to a (String) -> Unit callback.
 */
private class FirstNameChangeHandler(
    private val viewModel: EditProfileViewModel
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.onFirstNameChanged(value)
    }
}
