/*
 * Bundles a beacon id, a minimum RSSI and ignored beacon ids; as a data class, equality compares
 * all three.
 */
package com.solrino.presentation.viewmodel.beacons

data class CSBeaconInfo(
    val id: String,
    val minRssi: Int,
    val ignoreBeaconIds: List<String>
)
