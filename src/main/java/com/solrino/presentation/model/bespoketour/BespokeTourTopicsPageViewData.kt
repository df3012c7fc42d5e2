/*
 * Pairs the topics page's list tiles with that page's analytics; BespokeTourViewData.from builds
 * it from the domain topics page model.
 */
package com.solrino.presentation.model.bespoketour

import com.solrino.presentation.model.listitem.ObjectListItemViewData

data class BespokeTourTopicsPageViewData(
    val tiles: List<ObjectListItemViewData>,
    val pageAnalytics: BespokeTourPageAnalyticsViewData
)
