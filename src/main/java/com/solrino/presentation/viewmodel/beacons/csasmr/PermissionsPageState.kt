/*
 * Models what a permissions screen can show: loading, a permission prompt with dialog, button and
 * first-visit flags, all granted with Bluetooth on, no BLE, no Bluetooth, or Bluetooth disabled.
 */
package com.solrino.presentation.viewmodel.beacons.csasmr

sealed class PermissionsPageState {
    object Loading : PermissionsPageState()
    data class PermissionsScreenState(
        val canShowDialog: Boolean,
        val canShowButton: Boolean,
        val isFirstTime: Boolean
    ) : PermissionsPageState()
    object AllPermissionsGrantedAndBTOn: PermissionsPageState()
    object NoBLE: PermissionsPageState()
    object NoBluetooth: PermissionsPageState()
    data class BluetoothDisabledScreenState(
        val canShowButton: Boolean
    ) : PermissionsPageState()
    /**
     * Nested here but not a PermissionsPageState subtype, so matching on the sealed class never
     * yields it.
     */
    data class BackgroundMediaState(
        val videoUrl: String,
        val placeholderUrl: String
    )
}
