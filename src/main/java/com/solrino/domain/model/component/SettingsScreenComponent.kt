/*
 * Settings screen component carrying only the list of available languages.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.languages.LanguageModel

data class SettingsScreenComponent(
    val availableLanguages: List<LanguageModel>,
) : ComponentModel()
