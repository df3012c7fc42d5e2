/*
 * Forwards every ranged beacon to the current device-found callback. Each batch is logged, then
 * each beacon is converted with BeaconScanResult.from and passed on one at a time, and an empty
 * batch calls nothing. The callback is read through State on every call, so a replaced lambda
 * takes effect without re-registering the observer.
 */
package com.solrino.presentation.ui.features.beacons

import android.util.Log
import androidx.compose.runtime.State
import androidx.lifecycle.Observer
import com.solrino.domain.model.beacons.BeaconScanResult
import org.altbeacon.beacon.Beacon

internal class IBeaconRangingObserver(
    private val currentOnDeviceFound: State<(BeaconScanResult) -> Unit>,
) : Observer<Collection<Beacon>> {
    override fun onChanged(beacons: Collection<Beacon>) {
        Log.d("iBeacons", "Ranged: ${beacons.size} beacons")
        for (beacon in beacons) {
            Log.d(
                "iBeacons", "$beacon about ${beacon.distance}" +
                        " meters away",
            )
            currentOnDeviceFound.value
                .invoke(BeaconScanResult.from(beacon))
        }
    }
}
