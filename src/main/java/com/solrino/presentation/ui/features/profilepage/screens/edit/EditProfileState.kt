/*
 * Holds the edit-profile screen's field values, per-field error flags, a loading flag and which
 * editor is open. Since profileEditing is one sealed value, at most one editor can be active at a
 * time.
 */
package com.solrino.presentation.ui.features.profilepage.screens.edit

import com.solrino.presentation.model.user.GenderViewData
import java.util.Date

data class EditProfileState(
    val loading: Boolean = false,
    val headerImage: String? = null,
    val profileImage: String? = null,
    val firstName: String = "",
    val isFirstNameError: Boolean = false,
    val lastName: String = "",
    val email: String = "",
    val isEmailError: Boolean = false,
    val gender: GenderViewData = GenderViewData.UNSPECIFIED,
    val birthDate: Date? = null,
    val city: String = "",
    val profileEditing: ProfileEdition = ProfileEdition.None
) {
    /**
     * None means no editor is open; each other case carries the value that editor starts from.
     */
    sealed class ProfileEdition {
        object None : ProfileEdition()
        data class EditingGender(val options: List<GenderViewData>, val current: GenderViewData) : ProfileEdition()
        data class EditingBirthdate(val current: Date) : ProfileEdition()
    }
}
