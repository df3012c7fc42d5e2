/*
 * Holds a bespoke tour flow as one immutable value: collected answers, an optional result action
 * and five page models.
 */
package com.solrino.domain.model.bespoketour

import com.solrino.domain.model.action.ActionModel

/**
 * As a data class, copy() replaces single fields and keeps the rest.
 */
data class BespokeTourModel(
    val isHideEmailScreen: Boolean,
    val answers: BespokeTourAnswersModel,
    val result: ActionModel?,
    val languagePageModel: BespokeTourLanguagePageModel,
    val topicsPageModel: BespokeTourTopicsPageModel,
    val interestsPageModel: BespokeTourInterestsPageModel,
    val timeFramesPageModel: BespokeTourTimeFramesPageModel,
    val emailPageModel: BespokeTourEmailPageModel
)
