/*
 * Labels as a map of string maps, alongside the available languages.
 */
package com.solrino.domain.model.languages

data class LanguagesModel(
    val labels: Map<String, Map<String, String>>,
    val languages: List<LanguageModel>,
)
