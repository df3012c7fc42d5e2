package com.solrino.presentation.viewmodel.beacons.csasmr

import com.solrino.presentation.model.beacons.CSBeaconTrackViewData
import com.solrino.presentation.model.beacons.CSWeatherScreenViewData

sealed class CSWeatherPlayerScreenState {
    object GenericErrorPage : CSWeatherPlayerScreenState()

    object WeatherLoading : CSWeatherPlayerScreenState()

    /**
     * This class does not extend CSWeatherPlayerScreenState, so it cannot be emitted as a screen
     * state; it only pairs a video URL with its placeholder.
     */
    data class BackgroundMediaState(val videoUrl: String, val placeholderUrl: String)
    /**
     * A loading page
     * @param downloadingTitle a string showing the download status
     * @param loadingTitle a string showing the scan beacon status
     * @param beaconsToFind the beacons to look for
     * */
    data class LoadingPage(
        val downloadingTitle: String,
        val loadingTitle: String,
        val beaconsToFind: List<CSBeaconInfo>,
    ) : CSWeatherPlayerScreenState()

    data class WeatherContent(val screenData: CSWeatherScreenViewData) :
        CSWeatherPlayerScreenState()

    object PlayerLoading : CSWeatherPlayerScreenState()

    /**
     * Track, play state and slider state change together as one value.
     */
    data class PlayerContent(
        val beaconTrackData: CSBeaconTrackViewData,
        val playerState: CSMediaPlayerState,
        val sliderState: SoundSliderState,
    ) : CSWeatherPlayerScreenState()
}
