/*
 * Immutable snapshot of an offline settings screen, replaced by copying. The defaults describe an
 * empty screen: no selected language or serial code, blank locale and version, system theme and
 * zero font size.
 */
package com.solrino.presentation.viewmodel.offline.settings

import com.solrino.presentation.model.language.LanguageViewData
import com.solrino.presentation.ui.features.profilepage.screens.accessibility.SelectedTheme

data class OfflineSettingsState(
    val loading: Boolean = false,
    val showError: Boolean = false,
    val selectedLanguage: String? = null,
    val selectedLocale: String = "",
    val selectedTheme: SelectedTheme = SelectedTheme.System,
    val selectedFontSize: Float = 0f,
    val availableLanguages: List<LanguageViewData> = emptyList(),
    val phoneSerialCode: String? = null,
    val appVersion: String = ""
)
