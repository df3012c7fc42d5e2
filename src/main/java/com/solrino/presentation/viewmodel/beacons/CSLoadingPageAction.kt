/*
 * Actions for the loading page: start beacon scanning, or open the player.
 */
package com.solrino.presentation.viewmodel.beacons

sealed class CSLoadingPageAction {
    data class StartBeaconScanning(
        val beaconsToFind: List<BeaconRssi>
    ) : CSLoadingPageAction()

    object OpenPlayer : CSLoadingPageAction()

}
