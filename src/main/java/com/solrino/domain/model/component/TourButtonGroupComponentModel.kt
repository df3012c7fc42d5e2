/*
 * Component value describing a tour's button group, with an optional map action, selected and
 * available languages, analytics and download flags.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.action.ActionModel
import com.solrino.domain.model.languages.LanguageModel

/**
 * isDownloaded defaults to false, so callers that omit it get the not-downloaded state.
 */
data class TourButtonGroupComponentModel(
    val tourSid: String,
    val mapAction: ActionModel?,
    val selectedLanguage: LanguageModel,
    val availableLanguages: List<LanguageModel>,
    val analytics: Map<String, String>,
    val isDownloadEnabled: Boolean,
    val isDownloaded: Boolean = false
) : ComponentModel()
