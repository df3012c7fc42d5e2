package com.solrino.presentation.viewmodel.beacons.csasmr

/**
 * A beacon to look for
 * @param id the beacon id
 * @param minRssi the minimum signal strength (RSSI) that must be reached
 * @param ignoreBeaconIds ids of beacons to ignore
 * */
data class CSBeaconInfo(val id: String, val minRssi: Int, val ignoreBeaconIds: List<String>)
