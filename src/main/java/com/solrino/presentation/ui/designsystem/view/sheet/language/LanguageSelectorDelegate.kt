/*
 * Declares the contract for a language selector: callers open it with an id, the current language
 * and the choices, close it, and watch the result as a state stream.
 */
package com.solrino.presentation.ui.designsystem.view.sheet.language

import com.solrino.presentation.model.language.LanguageViewData

import kotlinx.coroutines.flow.StateFlow

interface LanguageSelectorDelegate {
    fun onOpenLanguageSelectorClicked(
        id: String,
        selectedLanguage: String,
        availableLanguages: List<LanguageViewData>,
    )

    fun onDismissLanguageSelectorClicked()

    val languageSelectorState: StateFlow<LanguageSelectorState>

    sealed class LanguageSelectorState {
        object Hidden : LanguageSelectorState()

        // Carries what the selector needs to render; the id is held as given.
        data class Visible(
            val id: String,
            val selectedLanguage: String,
            val availableLanguages: List<LanguageViewData>
        ) : LanguageSelectorState()
    }
}
