/*
 * Ends a raw BLE scan when the composable effect is disposed. It detaches the lifecycle observer
 * first, so a later ON_START cannot restart scanning, then stops the scan that was registered
 * under the same callback.
 */
package com.solrino.presentation.ui.features.beacons

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.util.Log
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class BluetoothScanDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val adapter: BluetoothAdapter,
    private val leScanCallback: ScanCallback,
) : DisposableEffectResult {
    override fun dispose() {
        Log.d("BLE", "ON_DISPOSE")
        lifecycleOwner
            .lifecycle.removeObserver(observer)

        // bluetoothLeScanner is null while Bluetooth is off, and the stop call is then skipped.
        adapter.bluetoothLeScanner?.stopScan(leScanCallback)
    }
}
