/*
 * Maps a domain language entry to view data, exposing the model's label as the title.
 */
package com.solrino.presentation.model.language

import com.solrino.domain.model.languages.LanguageModel

data class LanguageViewData(
    val locale: String,
    val title: String,
    val isRTL: Boolean?,
    val imageUrl: String,
    val analytics: Map<String, String>
) {
    companion object {
        fun from(model: LanguageModel) = LanguageViewData(
            locale = model.locale,
            title = model.label,
            isRTL = model.isRTL,
            imageUrl = model.imageUrl,
            analytics = model.analytics ?: emptyMap()
        )
    }
}
