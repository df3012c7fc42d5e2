/*
 * Weather screen title and subtitle, its weather entries and screen analytics.
 */
package com.solrino.domain.model.beacons.csasmr

data class CSWeatherScreenModel(
    val title: String,
    val subtitle: String,
    val weathers: List<CSWeatherItemModel>,
    val screenAnalytics: Map<String, String>,
)
