/*
 * Ties a BLE scan to the owner's lifecycle: ON_START starts scanning with the given settings and
 * callback, ON_STOP stops it, and other events are ignored. Stopping passes the same callback
 * object that started the scan, because the platform identifies the scan by that callback.
 */
package com.solrino.presentation.ui.features.beacons

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanSettings
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class BluetoothScanLifecycleObserver(
    private val adapter: BluetoothAdapter,
    private val scanSettings: ScanSettings,
    private val leScanCallback: ScanCallback,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                Log.d("BLE", "ON_Start_scan")
                // A null filter list reports every advertising device to the callback.
                adapter.bluetoothLeScanner?.startScan(null, scanSettings, leScanCallback)
            }

            Lifecycle.Event.ON_STOP -> {
                Log.d("BLE", "ON_DESTROY_stop_scan")
                adapter.bluetoothLeScanner?.stopScan(leScanCallback)
            }
            else -> {}
        }
    }
}
