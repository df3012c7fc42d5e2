/*
 * Models the beacon detector as switched off, ranging a list of VABeaconInfo targets, or scanning
 * BLE for a list of CSBeaconInfo targets. Both active states compare and hash by their target list
 * alone, so a state rebuilt from an equal list counts as the same state.
 */
package com.solrino.presentation.ui.features.beacons

import com.solrino.presentation.viewmodel.beacons.csasmr.CSBeaconInfo
import com.solrino.presentation.viewmodel.beacons.va.VABeaconInfo

sealed class BeaconDetectorState {
    object Off : BeaconDetectorState()

    class OniBeacons(val targetBeacons: List<VABeaconInfo>) : BeaconDetectorState() {
        override fun toString(): String =
            """OniBeacons(targetBeacons=$targetBeacons)"""

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OniBeacons) return false
            // List equality needs the same size and equal elements in the same order, so the same
            // targets in a different order give an unequal state.
            return targetBeacons == other.targetBeacons
        }

        override fun hashCode(): Int = targetBeacons.hashCode()
    }

    class OnBLE(val targetBeacons: List<CSBeaconInfo>) : BeaconDetectorState() {
        override fun toString(): String =
            """OnBLE(targetBeacons=$targetBeacons)"""

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnBLE) return false
            return targetBeacons == other.targetBeacons
        }

        override fun hashCode(): Int = targetBeacons.hashCode()
    }
}
