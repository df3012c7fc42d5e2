package com.solrino.presentation.ui.features.profilepage.screens.edit

import com.solrino.presentation.model.user.GenderViewData

/**
 * Passes the chosen GenderViewData straight to the view model's gender update.
 */
private class GenderChangeHandler(
    private val viewModel: EditProfileViewModel
) : (GenderViewData) -> Unit {
    override fun invoke(value: GenderViewData) {
        viewModel.onGenderChanged(value)
    }
}
