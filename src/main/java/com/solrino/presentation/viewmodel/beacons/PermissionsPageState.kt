/*
 * Lists the permission and Bluetooth screens as sealed subtypes, from dialog and button flags to
 * loading, granted and unsupported-hardware cases.
 */
package com.solrino.presentation.viewmodel.beacons

sealed class PermissionsPageState {
    data class PermissionsScreenState(
        val canShowDialog: Boolean,
        val canShowButton: Boolean,
        val isFirstTime: Boolean
    ) : PermissionsPageState()

    data class BluetoothDisabledScreenState(
        val canShowButton: Boolean
    ) : PermissionsPageState()

    /**
     * It does not extend PermissionsPageState, so no when over page states matches it.
     */
    data class BackgroundMediaState(
        val videoUrl: String,
        val placeholderUrl: String
    )

    object AllPermissionsGrantedAndBTOn : PermissionsPageState()
    object Loading : PermissionsPageState()
    object NoBLE : PermissionsPageState()
    object NoBluetooth : PermissionsPageState()

}
