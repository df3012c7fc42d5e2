package com.solrino.presentation.viewmodel.beacons.csasmr

/**
 * Only beacon scanning carries data: the list of beacons to find.
 */
sealed class CSWeatherPlayerScreenAction {
    object GoBack : CSWeatherPlayerScreenAction()

    object CloseExperience : CSWeatherPlayerScreenAction()

    /**
     * Start scanning for the beacons
     * @param beaconsToFind the beacons to look for
     * */
    data class CSLoadingStartBeaconScanning(val beaconsToFind: List<CSBeaconInfo>) :
        CSWeatherPlayerScreenAction()
}
