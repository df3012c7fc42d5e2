/*
 * Converts a tour's button group domain model into view data, turning the map action into a global
 * action and each language into language view data, while the tour id, analytics and download
 * flags pass through as they are.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.TourButtonGroupComponentModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.toGlobalAction
import com.solrino.presentation.model.language.LanguageViewData

data class TourButtonGroupComponentViewData(
    val tourSid: String,
    val mapAction: GlobalAction,
    val selectedLanguage: LanguageViewData,
    val availableLanguages: List<LanguageViewData>,
    private val analytics: Map<String, String>,
    val isDownloadEnabled: Boolean,
    val isDownloaded: Boolean,
) : ComponentViewData() {
    companion object {
        /**
         * Analytics is private, so nothing outside this class can read it; selectedLanguage is
         * converted on its own and is not checked to be one of availableLanguages.
         */
        fun from(model: TourButtonGroupComponentModel) =
            TourButtonGroupComponentViewData(
                tourSid = model.tourSid,
                mapAction = model.mapAction.toGlobalAction(),
                selectedLanguage = LanguageViewData.from(model.selectedLanguage),
                availableLanguages = model.availableLanguages
                    .map { LanguageViewData.from(it) },
                analytics = model.analytics,
                isDownloadEnabled = model.isDownloadEnabled,
                isDownloaded = model.isDownloaded,
            )
    }
}
