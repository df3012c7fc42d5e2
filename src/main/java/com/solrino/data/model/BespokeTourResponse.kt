package com.solrino.data.model

import com.solrino.data.mapping.toObjectItem
import com.solrino.data.model.hybrid.HybridUpdateResponse
import com.solrino.domain.model.bespoketour.BespokeTourEmailPageModel
import com.solrino.domain.model.bespoketour.BespokeTourInterestsPageModel
import com.solrino.domain.model.bespoketour.BespokeTourLanguagePageModel
import com.solrino.domain.model.bespoketour.BespokeTourModel
import com.solrino.domain.model.bespoketour.BespokeTourPageAnalyticsModel
import com.solrino.domain.model.bespoketour.BespokeTourTimeFramesPageModel
import com.solrino.domain.model.bespoketour.BespokeTourTopicsPageModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi wire model for the bespoke tour flow, where screen1 to screen5 feed the language, topics,
 * interests, time-frame and email pages in that order. Answers is the only non-nullable field, so
 * the generated adapter rejects a payload where it is absent or null. Every other field may be
 * missing and decodes to null.
 */
@JsonClass(generateAdapter = true)
data class BespokeTourResponse(
    @param:Json(name = "hideEmailScreen") val isHideEmailScreen: Boolean?,
    @param:Json(name = "screen1") val screen1: BespokeTourLanguageScreenResponse?,
    @param:Json(name = "screen2") val screen2: BespokeTourTilesScreenResponse?,
    @param:Json(name = "screen3") val screen3: BespokeTourInterestsScreenResponse?,
    @param:Json(name = "screen4") val screen4: BespokeTourTimeframeScreenResponse?,
    @param:Json(name = "screen5") val screen5: BespokeTourEmailScreenResponse?,
    @param:Json(name = "result") val result: ActionResponse?,
    @param:Json(name = "answers") val answers: BespokeTourAnswersResponse,
    @param:Json(name = "hybridUpdate") val hybridUpdate: HybridUpdateResponse?,
) {
    /**
     * Only an explicit true hides the email screen, so a missing or null flag keeps it shown.
     * Topics are built from screen2 tiles through toObjectItem, unlike the other lists. The email
     * page carries analytics only. A missing result stays null rather than defaulting.
     */
    fun toDomain(): BespokeTourModel {
        // Missing screens still produce pages with empty content and analytics
        return BespokeTourModel(
            answers = answers.toDomain(),
            result = result?.toDomain(),
            languagePageModel = BespokeTourLanguagePageModel(
                languages = screen1?.languages?.map { it.toDomain() }.orEmpty(),
                pageAnalytics = BespokeTourPageAnalyticsModel(
                    pageAnalytics = screen1?.pageAnalytics.orEmpty(),
                    closeButtonAnalytics = screen1?.closeButtonAnalytics.orEmpty(),
                    nextButtonAnalytics = screen1?.nextButtonAnalytics.orEmpty()
                )
            ),
            topicsPageModel = BespokeTourTopicsPageModel(
                tiles = screen2?.tiles?.map { it.toObjectItem() }.orEmpty(),
                pageAnalytics = BespokeTourPageAnalyticsModel(
                    pageAnalytics = screen2?.pageAnalytics ?: emptyMap(),
                    closeButtonAnalytics = screen2?.closeButtonAnalytics ?: emptyMap(),
                    nextButtonAnalytics = screen2?.nextButtonAnalytics ?: emptyMap()
                )
            ),
            interestsPageModel = BespokeTourInterestsPageModel(
                interests = screen3?.interests?.map { it.toDomain() }.orEmpty(),
                pageAnalytics = BespokeTourPageAnalyticsModel(
                    pageAnalytics = screen3?.pageAnalytics.orEmpty(),
                    closeButtonAnalytics = screen3?.closeButtonAnalytics.orEmpty(),
                    nextButtonAnalytics = screen3?.nextButtonAnalytics.orEmpty()
                )
            ),
            timeFramesPageModel = BespokeTourTimeFramesPageModel(
                timeFrames = screen4?.timeFrames?.map { it.toDomain() }.orEmpty(),
                pageAnalytics = BespokeTourPageAnalyticsModel(
                    pageAnalytics = screen4?.pageAnalytics.orEmpty(),
                    closeButtonAnalytics = screen4?.closeButtonAnalytics.orEmpty(),
                    nextButtonAnalytics = screen4?.nextButtonAnalytics.orEmpty()
                )
            ),
            emailPageModel = BespokeTourEmailPageModel(
                pageAnalytics = BespokeTourPageAnalyticsModel(
                    pageAnalytics = screen5?.pageAnalytics.orEmpty().mapValues { it.value.orEmpty() },
                    nextButtonAnalytics = screen5?.nextButtonAnalytics.orEmpty().mapValues { it.value.orEmpty() },
                    closeButtonAnalytics = screen5?.closeButtonAnalytics.orEmpty().mapValues { it.value.orEmpty() }
                )
            ),
            isHideEmailScreen = isHideEmailScreen == true
        )
    }
}
