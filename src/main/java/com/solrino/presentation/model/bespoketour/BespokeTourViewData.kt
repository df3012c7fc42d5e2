/*
 * Converts a domain BespokeTourModel into presentation data for a multi-page bespoke tour flow.
 * The single from factory goes through each page model of the domain model. For each page it maps
 * the items and the page analytics into the matching page view data type. The answers, the result
 * action and the email-screen flag are carried over at the top level. No state is kept, and each
 * call builds a new object.
 */
package com.solrino.presentation.model.bespoketour

import com.solrino.domain.model.bespoketour.BespokeTourModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.toGlobalAction
import com.solrino.presentation.model.language.LanguageViewData
import com.solrino.presentation.model.listitem.ObjectListItemViewData

/**
 * Each page field pairs its own list of items with the analytics for that page, but the email page
 * carries analytics only; isHideEmailScreen is taken as is from the model.
 */
data class BespokeTourViewData(
    val isHideEmailScreen: Boolean,
    val answersViewData: BespokeTourAnswersViewData,
    val result: GlobalAction,
    val languagePageViewData: BespokeTourLanguagePageViewData,
    val topicsPageViewData: BespokeTourTopicsPageViewData,
    val interestsPageViewData: BespokeTourInterestsPageViewData,
    val timeFramesPageViewData: BespokeTourTimeFramesPageViewData,
    val emailPageViewData: BespokeTourEmailPageViewData,
) {
    companion object {
        /**
         * Each list is mapped element by element with map, so item order and count match the
         * domain lists, and an empty list in the model gives an empty list here; the domain result
         * becomes a GlobalAction through the toGlobalAction extension.
         */
        fun from(model: BespokeTourModel) = BespokeTourViewData(
            isHideEmailScreen = model.isHideEmailScreen,
            answersViewData = BespokeTourAnswersViewData.from(model.answers),
            result = model.result.toGlobalAction(),
            languagePageViewData = BespokeTourLanguagePageViewData(
                languages = model.languagePageModel.languages.map { LanguageViewData.from(it) },
                pageAnalytics = BespokeTourPageAnalyticsViewData.from(model.languagePageModel.pageAnalytics)
            ),
            topicsPageViewData = BespokeTourTopicsPageViewData(
                tiles = model.topicsPageModel.tiles.map { ObjectListItemViewData.from(it) },
                pageAnalytics = BespokeTourPageAnalyticsViewData.from(model.topicsPageModel.pageAnalytics)
            ),
            interestsPageViewData = BespokeTourInterestsPageViewData(
                interests = model.interestsPageModel.interests.map { BespokeTourInterestViewData.from(it) },
                pageAnalytics = BespokeTourPageAnalyticsViewData.from(model.interestsPageModel.pageAnalytics)
            ),
            timeFramesPageViewData = BespokeTourTimeFramesPageViewData(
                timeframes = model.timeFramesPageModel.timeFrames.map { TourTimeframeViewData.from(it) },
                pageAnalytics = BespokeTourPageAnalyticsViewData.from(model.timeFramesPageModel.pageAnalytics)
            ),
            emailPageViewData = BespokeTourEmailPageViewData(
                pageAnalytics = BespokeTourPageAnalyticsViewData.from(model.emailPageModel.pageAnalytics)
            )
        )
    }
}
