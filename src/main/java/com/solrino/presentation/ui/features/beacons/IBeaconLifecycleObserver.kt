/*
 * Drives beacon-library ranging from the lifecycle. On ON_START it starts monitoring and ranging
 * the region and subscribes the ranged-beacon observer to that region's LiveData. On ON_STOP it
 * only unsubscribes that observer and leaves ranging and monitoring running until
 * BluetoothIBeaconDisposable stops them. The observer is attached with observeForever, so it has
 * no lifecycle of its own and stays subscribed until ON_STOP or dispose removes it.
 */
package com.solrino.presentation.ui.features.beacons

import android.content.Context
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.Region

internal class IBeaconLifecycleObserver(
    private val beaconManager: BeaconManager,
    private val beaconRegion: Region,
    private val context: Context,
    private val beaconRangingObserver: Observer<Collection<Beacon>>,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                Log.d("iBeacons", "ON_Start_scan")

                beaconManager.apply {
                    startMonitoring(beaconRegion)
                    startRangingBeacons(beaconRegion)
                }

                // Each ON_START subscribes the observer again after the removal in ON_STOP, so a
                // stop-start cycle leaves exactly one subscription.
                BeaconManager.getInstanceForApplication(context.applicationContext)
                    .apply {
                        getRegionViewModel(beaconRegion)
                            .run {
                                // observer for beacon
                                rangedBeacons.observeForever(
                                    beaconRangingObserver
                                )
                            }
                    }
            }
            Lifecycle.Event.ON_STOP -> {
                Log.d("iBeacons", "ON_DESTROY_stop_scan")
                // observer for beacon
                beaconManager.getRegionViewModel(beaconRegion)
                    .rangedBeacons.removeObserver(beaconRangingObserver)
            }
            else -> {}
        }
    }
}
