/*
 * Holds the selected locale, its translation map, a default translation map, the available
 * languages and the isRTSelectedLanguage flag.
 */
package com.solrino.domain.model.languages

data class TranslationConfigurationModel(
    val selectedLocale: String,
    val selectedTranslations: Map<String, String>,
    val defaultTranslations: Map<String, String>,
    val availableLanguages: List<LanguageModel>,
    val isRTSelectedLanguage: Boolean,
)
