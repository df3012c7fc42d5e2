/*
 * Reduces a beacon sighting to its MAC address and RSSI, from either a raw Android BLE scan result
 * or an AltBeacon beacon.
 */
package com.solrino.domain.model.beacons

import android.bluetooth.le.ScanResult
import org.altbeacon.beacon.Beacon

data class BeaconScanResult(
    val macAddress: String,
    val currentRssi: Int,
) {
    companion object {
        /**
         * Reads the address from the scanned device.
         */
        fun from(scanResult: ScanResult): BeaconScanResult {
            return BeaconScanResult(
                macAddress = scanResult.device.address,
                currentRssi = scanResult.rssi
            )
        }

        fun from(iBeacon: Beacon): BeaconScanResult {
            return BeaconScanResult(
                macAddress = iBeacon.bluetoothAddress,
                currentRssi = iBeacon.rssi
            )
        }
    }
}
