/*
 * Loading screen states: Loading holds a title and the beacons to find, Error holds nothing.
 */
package com.solrino.presentation.viewmodel.beacons

sealed class CSLoadingPageState {
    data class Loading(
        val title: String,
        val beaconsToFind: List<BeaconRssi>
    ) : CSLoadingPageState()
    object Error : CSLoadingPageState()
}
