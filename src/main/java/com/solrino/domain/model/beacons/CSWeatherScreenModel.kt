/*
 * Groups the weather screen's title and subtitle with its weather entries and screen analytics.
 */
package com.solrino.domain.model.beacons

data class CSWeatherScreenModel(
    val title: String,
    val subtitle: String,
    val weathers: List<CSWeatherItemModel>,
    val screenAnalytics: Map<String, String>,
)
