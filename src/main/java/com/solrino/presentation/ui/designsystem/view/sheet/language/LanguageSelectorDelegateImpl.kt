/*
 * Holds the language selector's visibility in one state flow that starts hidden. Opening replaces
 * the value with a Visible value built from the arguments, and dismissing resets it to Hidden.
 */
package com.solrino.presentation.ui.designsystem.view.sheet.language

import com.solrino.presentation.model.language.LanguageViewData

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class LanguageSelectorDelegateImpl : LanguageSelectorDelegate {

    private val _state: MutableStateFlow<LanguageSelectorDelegate.LanguageSelectorState> =
        MutableStateFlow(LanguageSelectorDelegate.LanguageSelectorState.Hidden)

    /**
     * Exposes a read-only view, so only this class's two methods can change the state.
     */
    override val languageSelectorState: StateFlow<LanguageSelectorDelegate.LanguageSelectorState>
        get() = _state.asStateFlow()

    override fun onDismissLanguageSelectorClicked() {
        _state.update { LanguageSelectorDelegate.LanguageSelectorState.Hidden }
    }

    override fun onOpenLanguageSelectorClicked(
        id: String,
        selectedLanguage: String,
        availableLanguages: List<LanguageViewData>
    ) {
        // The new value ignores the old one, so a second open call just replaces the id and the
        // lists shown.
        _state.update {
            LanguageSelectorDelegate.LanguageSelectorState.Visible(
                id = id,
                selectedLanguage = selectedLanguage,
                availableLanguages = availableLanguages
            )
        }
    }
}
