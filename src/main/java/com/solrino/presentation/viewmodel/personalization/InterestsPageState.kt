/*
 * Interests page state holding its view data and the chosen items; a null selection is a separate
 * case from an empty set.
 */
package com.solrino.presentation.viewmodel.personalization

import com.solrino.presentation.model.bespoketour.BespokeTourInterestItemViewData
import com.solrino.presentation.model.bespoketour.BespokeTourInterestsPageViewData

data class InterestsPageState(
    val interestsPageViewData: BespokeTourInterestsPageViewData,
    val selectedInterests: Set<BespokeTourInterestItemViewData>? = null,
)
