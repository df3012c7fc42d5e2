/*
 * Requests iBeacon detection for the given list of VABeaconInfo entries.
 */
package com.solrino.presentation.model.action

import com.solrino.presentation.viewmodel.beacons.va.VABeaconInfo

data class StartIBeaconsDetection(
    val beaconIds: List<VABeaconInfo>,
) : GlobalAction()
