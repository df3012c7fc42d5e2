/*
 * Tears down beacon-library scanning when the composable effect is disposed. It stops ranging and
 * monitoring of the region and turns off foreground-service and scheduled scanning. It then
 * detaches the lifecycle observer and the ranged-beacon observer that IBeaconLifecycleObserver
 * attached.
 */
package com.solrino.presentation.ui.features.beacons

import android.util.Log
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.Region

internal class BluetoothIBeaconDisposable(
    private val beaconManager: BeaconManager,
    private val beaconRegion: Region,
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val beaconRangingObserver: Observer<Collection<Beacon>>,
) : DisposableEffectResult {
    override fun dispose() {
        Log.d("iBeacons", "ON_DISPOSE")
        try {
            beaconManager.apply {
                stopRangingBeacons(beaconRegion)
                stopMonitoring(beaconRegion)
                disableForegroundServiceScanning()
                setEnableScheduledScanJobs(false)
            }
            lifecycleOwner
                .lifecycle.removeObserver(observer)

            beaconManager.getRegionViewModel(beaconRegion)
                .rangedBeacons.removeObserver(beaconRangingObserver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
