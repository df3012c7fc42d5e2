package com.solrino.presentation.ui.features.profilepage.screens.edit

/**
 * Adapts the view model's last-name update to a (String) -> Unit callback.
 */
private class LastNameChangeHandler(
    private val viewModel: EditProfileViewModel
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.onLastNameChanged(value)
    }
}
