/*
 * Requests BLE beacon detection for the given list of CSBeaconInfo entries.
 */
package com.solrino.presentation.model.action

import com.solrino.presentation.viewmodel.beacons.csasmr.CSBeaconInfo

data class StartBLEBeaconsDetection(
    val beaconIds: List<CSBeaconInfo>,
) : GlobalAction()
