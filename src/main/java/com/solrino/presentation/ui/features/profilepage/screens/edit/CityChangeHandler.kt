package com.solrino.presentation.ui.features.profilepage.screens.edit

/**
 * Adapts the view model's city update to a (String) -> Unit callback.
 */
private class CityChangeHandler(
    private val viewModel: EditProfileViewModel
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.onCityChanged(value)
    }
}
