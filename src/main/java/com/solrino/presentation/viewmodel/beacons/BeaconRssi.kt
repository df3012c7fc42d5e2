/*
 * Pairs a beacon id with a minimum RSSI value for that beacon.
 */
package com.solrino.presentation.viewmodel.beacons

data class BeaconRssi(
    val id: String,
    val minRssi: Int
)
