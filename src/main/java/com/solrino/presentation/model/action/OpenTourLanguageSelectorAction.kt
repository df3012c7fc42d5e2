/*
 * Holds a tour id, the selected LanguageViewData and a list of LanguageViewData, with no analytic
 * event.
 */
package com.solrino.presentation.model.action

import com.solrino.presentation.model.language.LanguageViewData

data class OpenTourLanguageSelectorAction(
    val tourId: String,
    val selectedLanguage: LanguageViewData,
    val languageList: List<LanguageViewData>
) : GlobalAction()
