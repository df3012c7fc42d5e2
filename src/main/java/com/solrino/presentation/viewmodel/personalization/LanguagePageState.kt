/*
 * Language page state; the selected language is private, so only the view data is exposed as a
 * public property.
 */
package com.solrino.presentation.viewmodel.personalization

import com.solrino.presentation.model.bespoketour.BespokeTourLanguagePageViewData
import com.solrino.presentation.model.language.LanguageViewData

data class LanguagePageState(
    private val selectedLanguage: LanguageViewData? = null,
    val languagePageViewData: BespokeTourLanguagePageViewData
)
