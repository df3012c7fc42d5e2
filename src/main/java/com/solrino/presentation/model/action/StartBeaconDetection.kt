/*
 * Global action that starts beacon detection for the given BeaconRssi entries.
 */
package com.solrino.presentation.model.action

import com.solrino.presentation.viewmodel.beacons.BeaconRssi

data class StartBeaconDetection(
    val beaconIds: List<BeaconRssi>
) : GlobalAction()
