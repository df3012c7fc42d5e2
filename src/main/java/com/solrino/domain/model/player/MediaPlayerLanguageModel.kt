/*
 * Pairs the selected media player language with the available languages and analytics values.
 */
package com.solrino.domain.model.player

import com.solrino.domain.model.languages.LanguageModel

/**
 * Nothing here requires selectedLanguage to appear in availableLanguages.
 */
data class MediaPlayerLanguageModel(
    val selectedLanguage: LanguageModel,
    val availableLanguages: List<LanguageModel>,
    val analytics: Map<String, String>
)
