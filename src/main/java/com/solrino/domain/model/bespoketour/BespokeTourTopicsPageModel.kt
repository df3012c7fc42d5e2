/*
 * Pairs the topic tiles, as list-item objects, with analytics for their page.
 */
package com.solrino.domain.model.bespoketour

import com.solrino.domain.model.component.ListItemModel

data class BespokeTourTopicsPageModel(
    val tiles: List<ListItemModel.Object>,
    val pageAnalytics: BespokeTourPageAnalyticsModel
)
