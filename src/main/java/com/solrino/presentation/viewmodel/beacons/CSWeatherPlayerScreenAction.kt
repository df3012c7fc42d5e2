/*
 * Actions for the weather player screen: go back, close the experience, or start scanning for the
 * listed beacons.
 */
package com.solrino.presentation.viewmodel.beacons

sealed class CSWeatherPlayerScreenAction {
    object GoBack: CSWeatherPlayerScreenAction()
    object CloseExperience: CSWeatherPlayerScreenAction()
    data class CSLoadingStartBeaconScanning(
        val beaconsToFind: List<BeaconRssi>
    ) : CSWeatherPlayerScreenAction()
}
