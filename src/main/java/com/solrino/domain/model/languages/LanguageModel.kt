/*
 * One selectable language; isRTL is nullable but defaults to false.
 */
package com.solrino.domain.model.languages

data class LanguageModel(
    val locale: String,
    val label: String,
    val isRTL: Boolean? = false,
    val imageUrl: String,
    val analytics: Map<String, String>? = null,
)
