/*
 * Action subtype carrying the list of languages offered when language selection opens.
 */
package com.solrino.domain.model.action

import com.solrino.domain.model.languages.LanguageModel

data class ActionOpenLanguageSelection(val availableLanguages: List<LanguageModel>) : ActionModel()
