/*
 * Route strings for each profile-section page, one singleton per page, so the graph and every
 * navigate call use the same text.
 */
package com.solrino.presentation.ui.navigation.graphs.main

sealed class ProfileNavigation(val route: String) {
    object ProfileMainPage : ProfileNavigation("profile_main_screen")
    object EditProfilePage : ProfileNavigation("profile_edit_screen")
    object LegalPage : ProfileNavigation("profile_legal_screen")
    object SettingsPage : ProfileNavigation("profile_settings_screen")
    object SupportPage : ProfileNavigation("profile_support_screen")
}
