/*
 * Compose helpers that prepare Bluetooth beacon scanning. They build the permission list for the
 * running API level and check that list against an accompanist permission state. They also
 * remember the adapter and feature lookups.
 */
package com.solrino.presentation.ui.features.beacons

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState

/**
 * Returns true when none of the given permissions is revoked, so an empty list, or permissions the
 * state does not track, count as granted.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun areMultiplePermissionsAllGranted(
    permissionState: MultiplePermissionsState,
    permissions: List<String>
) = permissionState.revokedPermissions.none { permissions.contains(it.permission) }

fun getBeaconsBluetoothPermissions(
    includeLocation: Boolean = true
): List<String> = buildList {
    // Below Android 12, location is added whatever includeLocation says. For example, API 31 with
    // false gives only BLUETOOTH_CONNECT and BLUETOOTH_SCAN, while API 30 with false gives four
    // permissions.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || includeLocation) {
        add(android.Manifest.permission.ACCESS_FINE_LOCATION)
        add(android.Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        add(android.Manifest.permission.BLUETOOTH_CONNECT)
        add(android.Manifest.permission.BLUETOOTH_SCAN)
    } else {
        add(android.Manifest.permission.BLUETOOTH)
        add(android.Manifest.permission.BLUETOOTH_ADMIN)
    }
}

@Composable
fun rememberBluetoothAdapter(): BluetoothAdapter? {
    val context = LocalContext.current
    // With no keys, the lookup runs once per composition and gives null when there is no
    // BluetoothManager or adapter.
    return remember {
        ContextCompat
            .getSystemService(context, BluetoothManager::class.java)
            ?.adapter
    }
}

@Composable
fun rememberBluetoothConfiguration(): Pair<Boolean, Boolean> {
    val packageManager = LocalContext.current.packageManager
    return remember {
        val hasBLE = packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)
        // Both values report declared hardware features, so the second is true on a BLE-capable
        // device even when Bluetooth is switched off.
        val hasBLEEnabled = packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
        Pair(hasBLE, hasBLEEnabled)
    }
}
