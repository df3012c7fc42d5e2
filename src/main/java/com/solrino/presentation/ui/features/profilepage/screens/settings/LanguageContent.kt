/*
 * Holds the language settings screen's selected locale and language list, both empty by default.
 */
package com.solrino.presentation.ui.features.profilepage.screens.settings

import com.solrino.presentation.model.language.LanguageViewData

data class LanguageContent(
    val selectedLanguage: String = "",
    val languages: List<LanguageViewData> = emptyList()
)
