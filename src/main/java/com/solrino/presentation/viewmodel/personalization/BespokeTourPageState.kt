/*
 * Screen states for the bespoke tour: Splash, Error, or Loaded, which holds the current step, the
 * answers and an optional state for each page.
 */
package com.solrino.presentation.viewmodel.personalization

import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.bespoketour.BespokeTourAnswersViewData

sealed class BespokeTourPageState {
    object Splash : BespokeTourPageState()
    /**
     * Each per-page state stays null until it is set, currentScreen defaults to LANGUAGE, and
     * result stays null unless a GlobalAction is supplied.
     */
    data class Loaded(
        val currentScreen: BespokeTourScreenType = BespokeTourScreenType.LANGUAGE,
        val answersViewData: BespokeTourAnswersViewData,
        val result: GlobalAction? = null,
        val languagePageState: LanguagePageState? = null,
        val topicsPageState: TopicsPageState? = null,
        val interestsPageState: InterestsPageState? = null,
        val timeframesPageState: TimeframesPageState? = null,
        val emailPageState: EmailPageState? = null
    ) : BespokeTourPageState()
    object Error : BespokeTourPageState()
}
