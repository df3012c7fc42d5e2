/*
 * Models the weather and player screens as sealed subtypes, so an exhaustive when must handle the
 * content, loading and error cases.
 */
package com.solrino.presentation.viewmodel.beacons

import com.solrino.presentation.model.beacons.CSBeaconTrackViewData
import com.solrino.presentation.model.beacons.CSWeatherScreenViewData

sealed class CSWeatherPlayerScreenState {
    /**
     * Only nested: it does not extend the sealed class, so it is never one of the screen states.
     */
    data class BackgroundMediaState(
        val videoUrl: String,
        val placeholderUrl: String
    )

    data class PlayerContent(
        val beaconTrackData: CSBeaconTrackViewData,
        val playerState: CSMediaPlayerState,
        val sliderState: SoundSliderState
    ) : CSWeatherPlayerScreenState()

    data class WeatherContent(val screenData: CSWeatherScreenViewData) : CSWeatherPlayerScreenState()
    data class LoadingPage(val title: String, val beaconsToFind: List<BeaconRssi>) : CSWeatherPlayerScreenState()

    object WeatherLoading : CSWeatherPlayerScreenState()
    object PlayerLoading : CSWeatherPlayerScreenState()
    object GenericErrorPage : CSWeatherPlayerScreenState()
}
