package com.solrino.presentation.ui.features.profilepage.screens.edit

import java.util.Date

/**
 * Passes the picked Date straight to the view model's birthdate update.
 */
private class BirthdateChangeHandler(
    private val viewModel: EditProfileViewModel
) : (Date) -> Unit {
    override fun invoke(value: Date) {
        viewModel.onBirthdateChanged(value)
    }
}
