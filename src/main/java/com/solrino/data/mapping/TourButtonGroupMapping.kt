package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.TourButtonGroupComponentModel
import com.solrino.domain.model.languages.LanguageModel

/**
 * Maps a [BlockContentResponse] item to a [TourButtonGroupComponentModel] domain model.
 *
 * Handles the tour button group component mapping from API response to domain model.
 * Uses default values for missing fields and provides fallback for selected language.
 */
internal fun BlockContentResponse.toTourButtonGroupComponent(): TourButtonGroupComponentModel =
    TourButtonGroupComponentModel(
        tourSid = tourSid.orEmpty(),
        mapAction = mapAction?.toDomain(),
        selectedLanguage = selectedLanguage?.toDomain()
            ?: LanguageModel(
                locale = "en-GB",
                label = "English",
                isRTL = false,
                imageUrl = ""
            ),
        availableLanguages = availableLanguages.orEmpty().map { it.toDomain() },
        analytics = analytics.orEmpty(),
        isDownloadEnabled = isDownloadEnabled ?: false
    )
