/*
 * Holds the timeframe page's view data and the timeframe currently chosen, which stays null until
 * one is picked.
 */
package com.solrino.presentation.viewmodel.personalization

import com.solrino.presentation.model.bespoketour.BespokeTourTimeFramesPageViewData
import com.solrino.presentation.model.bespoketour.TourTimeframeViewData

data class TimeframesPageState(
    val selectedTimeFrame: TourTimeframeViewData? = null,
    val timeFramesPageViewData: BespokeTourTimeFramesPageViewData
)
