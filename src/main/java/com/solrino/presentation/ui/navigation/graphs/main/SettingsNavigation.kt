/*
 * Route strings for the settings screens, one singleton per page, so a destination and its
 * navigate calls share the same route.
 */
package com.solrino.presentation.ui.navigation.graphs.main

sealed class SettingsNavigation(val route: String) {
    object SettingsMainPage : SettingsNavigation("settings_main_screen")
    object LanguagePage : SettingsNavigation("language_screen")
    object AccessibilityPage : SettingsNavigation("accessibility_screen")
    object FontSizePage : SettingsNavigation("font_size_screen")
    object IBeaconsSettingsPage : SettingsNavigation("ibeacons_settings_page")
}
