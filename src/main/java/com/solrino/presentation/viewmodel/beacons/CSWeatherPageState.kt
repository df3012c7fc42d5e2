/*
 * Weather page states: Content wraps the screen view data, while Error and Loading are singletons
 * without data.
 */
package com.solrino.presentation.viewmodel.beacons

import com.solrino.presentation.model.beacons.CSWeatherScreenViewData

sealed class CSWeatherPageState {
    data class Content(val screenData: CSWeatherScreenViewData) : CSWeatherPageState()
    object Error : CSWeatherPageState()
    object Loading : CSWeatherPageState()
}
