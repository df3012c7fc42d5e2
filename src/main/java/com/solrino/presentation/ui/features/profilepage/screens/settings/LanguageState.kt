/*
 * Tells whether a language change is being saved or has finished.
 */
package com.solrino.presentation.ui.features.profilepage.screens.settings

sealed class LanguageState {
    object Loading : LanguageState()
    object Loaded : LanguageState()
}
