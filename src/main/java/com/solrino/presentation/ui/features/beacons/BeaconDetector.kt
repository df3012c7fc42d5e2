/*
 * Runs Bluetooth beacon detection from Compose: it reads the view model's detector state and picks
 * either a raw BLE scan or a region-ranging beacon scan, then reports the nearest matching target
 * beacon back to the view model. BeaconDetector lets a scan start only when permissions are
 * granted; the iBeacon path also needs Bluetooth and location enabled, and otherwise requests
 * permissions or asks to enable Bluetooth. Each detection composable keeps an RSSI history per
 * device, sorts it by mean RSSI and picks the strongest device heard in the last ten seconds. A
 * report starts a five-second pause during which results are dropped. Scanning runs in 180-second
 * windows with five-second breaks, and the low-level effects start and stop on lifecycle resume
 * and pause.
 */
package com.solrino.presentation.ui.features.beacons

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Intent
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.solrino.domain.model.beacons.BeaconScanResult
import com.solrino.domain.model.beacons.util.ScanResultAverageRssi
import com.solrino.presentation.viewmodel.beacons.va.VABeaconInfo
import kotlinx.coroutines.delay
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.BeaconParser
import org.altbeacon.beacon.Region

/**
 * Shared monitor for both detection callbacks, so that updating the device list and choosing a
 * beacon never run at the same time for two scan results.
 */
private val LOCK_OBJECT = Any()

/**
 * Picks a branch from the collected state. Off composes nothing, OnBLE needs only the permissions,
 * and OniBeacons also needs the values from rememberBluetoothConfiguration and a true
 * bluetoothState before scanning.
 */
@OptIn(ExperimentalPermissionsApi::class)
@SuppressLint("MissingPermission")
@Composable
fun BeaconDetector(
    model: BeaconScannerViewModel = hiltViewModel(),
) {
    // A new state emission recomposes this function, so switching state removes one detection
    // composable and its scan effect and adds the other.
    val state = model.state.collectAsState()

    val beaconPermissionState = rememberMultiplePermissionsState(getBeaconsBluetoothPermissions())

    val bluetoothAdapter = rememberBluetoothAdapter()
    val (isBluetoothEnabled, isLocationEnabled) = rememberBluetoothConfiguration()

    // Starts from the adapter's current enabled flag and is changed only by the enable-Bluetooth
    // launcher result below.
    val bluetoothState = remember { mutableStateOf(bluetoothAdapter?.isEnabled == true) }
    // Any result code other than RESULT_OK sets the flag to false, so a refused request keeps the
    // iBeacon scan off.
    val bluetoothLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        bluetoothState.value = result.resultCode == Activity.RESULT_OK
    }

    when (val targetBeacons = state.value) {
        BeaconDetectorState.Off -> {}
        is BeaconDetectorState.OnBLE -> {
            if (beaconPermissionState.allPermissionsGranted) {
                BLEDetection(
                    targetBeacons,
                    onBeaconDetected = { model.closestBeaconDetected(it) },
                    onDeviceFound = { model.onDeviceFound(it) },
                    )
            }
        }
        is BeaconDetectorState.OniBeacons -> {
            // All three conditions must hold; otherwise the else branch asks for the missing
            // permissions.
            if ( beaconPermissionState.allPermissionsGranted && isBluetoothEnabled && isLocationEnabled) {
                if (bluetoothState.value) {
                    IBeaconDetection(
                        targetBeacons,
                        onBeaconDetected = {model.closestVABeaconDetected(it)},
                        onDeviceFound = { model.onDeviceFound(it) },
                        )
                }
                else {
                    // With no adapter, no enable request can be made, so only the toast is shown,
                    // and it is created during composition.
                    if (bluetoothAdapter == null) {
                        // Bluetooth is not supported on this device
                        Toast.makeText(
                            LocalContext.current,
                            "Bluetooth is not supported on this device",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    else {
                        // Before Android 12 the enable request is sent directly; from Android 12
                        // on it is sent only when BLUETOOTH_CONNECT is not among the revoked
                        // permissions.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                            // Keyed on a constant, so the request launches once while this branch
                            // stays composed, and again only after the branch leaves and re-enters
                            // composition.
                            LaunchedEffect(true) {
                                bluetoothLauncher.launch(
                                    Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                                )
                            }
                        }
                        else {
                            if (
                                !beaconPermissionState.revokedPermissions.map {
                                    it.permission
                                }.contains(Manifest.permission.BLUETOOTH_CONNECT)
                            ) {
                                LaunchedEffect(true) {
                                    bluetoothLauncher.launch(
                                        Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                                    )
                                }
                            }
                        }
                    }
                }

            }
            else {
                // Same one-shot pattern: the permission dialog is requested once each time this
                // branch enters composition.
                LaunchedEffect(true) {
                    beaconPermissionState.launchMultiplePermissionRequest()
                }
            }
        }
    }
}

/**
 * Feeds raw LE scan results for target ids into an RSSI history and reports the strongest recent
 * device's address once it passes its minRssi and ignore rules.
 */
@SuppressLint("MissingPermission")
@Composable
private fun BLEDetection(
    ble: BeaconDetectorState.OnBLE,
    onBeaconDetected: (String) -> Unit,
    onDeviceFound: (List<ScanResultAverageRssi>) -> Unit,
) {
    // True while a scan window is open; clearing it removes BluetoothScanEffect from composition,
    // whose dispose stops the scan.
    val scanning = remember { mutableStateOf(true) }
    // Snapshot list of tracked devices, kept sorted ascending by mean RSSI so the strongest entry
    // is last.
    val detectedDevices = remember { mutableStateListOf<ScanResultAverageRssi>() }

    // Set after each report and cleared five seconds later; while it is set, incoming results are
    // ignored.
    val onConnectDelay = remember { mutableStateOf(false) }

    // Low-latency mode with aggressive matching; these settings are used when the scan starts on
    // ON_RESUME.
    val settings = ScanSettings.Builder()
        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
        .build()

    val targetBeacons = ble.targetBeacons
    // Address of the last reported beacon; it starts empty, so the first beacon that qualifies
    // always differs from it.
    var currentBeaconId = remember { mutableStateOf("") }


    // Re-runs on every toggle: a true value closes the window after 180000 ms, and a false value
    // reopens it after 5000 ms and also lifts the report pause.
    LaunchedEffect(scanning.value) {
        if (!scanning.value) {
            delay(5000)
            scanning.value = true
            onConnectDelay.value = false
        } else {
            delay(180000)
            scanning.value = false
        }
    }

    // Runs again whenever the flag changes; a true value is reset to false after 5000 ms.
    LaunchedEffect(onConnectDelay.value) {
        if (onConnectDelay.value) {
            delay(5000)
            onConnectDelay.value = false
        }
    }

    if (scanning.value) {
        BluetoothScanEffect(
            scanSettings = settings,
            onDeviceFound = {
                synchronized(LOCK_OBJECT) {
                    // Any other result type, or any result that arrives during the report pause,
                    // is dropped.
                    if (it is BeaconScanResult && !onConnectDelay.value) {
                        if (targetBeacons.map { it.id }.contains(it.macAddress)) {
                            // Only negative RSSI readings count; zero or positive values never
                            // enter the history.
                            if (it.currentRssi < 0) {
                                val match = detectedDevices.find { d -> d.macAddress == it.macAddress }
                                // When no entry matches, match is null and indexOf returns -1, so
                                // a new entry is appended instead.
                                val i = detectedDevices.indexOf(match)
                                if (i >= 0) {
                                    val device = detectedDevices[i]
                                    device.addLastRssi(it.currentRssi)
                                    // Writes the updated entry back through the state list after
                                    // adding the reading to it.
                                    detectedDevices[i] = device
                                } else {
                                    detectedDevices.add(ScanResultAverageRssi(it))
                                }

                                if (detectedDevices.count() > 1) {
                                    // Ascending order, for example means -80 and -60 give [-80,
                                    // -60], so the reversed walk below checks -60 first.
                                    detectedDevices.sortBy { it.getMeanRssi() }
                                }

                                // The strongest device whose last timestamp is recent enough,
                                // using integer division: an age of 10999 gives 10 and passes,
                                // 11000 gives 11 and is skipped.
                                var closestVA = detectedDevices.reversed().firstOrNull { (System.currentTimeMillis() - it.getLastTimeStamp()) / 1000 <= 10 }
                                // The beacon already reported is not reported again while it stays
                                // the strongest.
                                if (closestVA != null && currentBeaconId.value != closestVA.macAddress) {
                                    var targetBeacon = ble.targetBeacons.firstOrNull { it.id == closestVA.macAddress }
                                    var currentBeacon = ble.targetBeacons.firstOrNull { it.id == currentBeaconId.value }

                                    // True when the last reported beacon lists this candidate as
                                    // ignored; false when there is no current beacon, for example
                                    // while the id is still empty.
                                    val isCurrentIgnored = (
                                        currentBeacon?.ignoreBeaconIds?.contains(targetBeacon?.id) ?: false
                                    )

                                    // The mean must reach the target's threshold, for example
                                    // minRssi -70 accepts a mean of -65 but rejects -75.
                                    if (targetBeacon != null && targetBeacon.minRssi <= closestVA.getMeanRssi() && !isCurrentIgnored) {
                                        onConnectDelay.value = true
                                        // When the current id and the candidate form the pair
                                        // checked by matchesConditionalTriggering, the fixed
                                        // address is reported instead of the candidate's.
                                        if (currentBeaconId.value.matchesConditionalTriggering(closestVA.macAddress)) {
                                            onBeaconDetected("FA:49:0C:1F:99:3F")
                                            Log.d("BeaconDetector", "Matches Conditional Triggering")
                                        }
                                        else {
                                            onBeaconDetected(closestVA.macAddress)
                                        }
                                        // Stores the candidate even when the fixed address was
                                        // reported, so the next report needs a different strongest
                                        // beacon.
                                        currentBeaconId.value = closestVA.macAddress
                                    }
                                }
                            }
                        }
                    }
                }
            },
            onScanFailed = {
                scanning.value = false
                Log.w("FindBLEDevicesSample", "Scan failed with error: $it")
            }
        )
    }

    // The key is a fresh copy of the list, so any change in its contents restarts the effect,
    // which passes the devices strongest first.
    LaunchedEffect(detectedDevices.toList()) {
        onDeviceFound(detectedDevices.toList().asReversed())
    }
}

/**
 * Same tracking and selection as BLEDetection, but it matches targets by macAddress, uses no
 * ignore lists or conditional triggering, and reports the whole target info object.
 */
@Composable
private fun IBeaconDetection(
    beacons: BeaconDetectorState.OniBeacons,
    onBeaconDetected: (VABeaconInfo) -> Unit,
    onDeviceFound: (List<ScanResultAverageRssi>) -> Unit,
) {
    val scanning = remember { mutableStateOf(true) }
    val detectedDevices = remember { mutableStateListOf<ScanResultAverageRssi>() }

    val onConnectDelay = remember { mutableStateOf(false) }

    val targetBeacons = beacons.targetBeacons
    var currentBeaconId = remember { mutableStateOf("") }


    // Unlike the BLE path, reopening the window does not clear onConnectDelay; only the separate
    // five-second effect clears it.
    LaunchedEffect(scanning.value) {
        if (!scanning.value) {
            delay(5000)
            scanning.value = true
        } else {
            delay(180000)
            scanning.value = false
        }
    }

    LaunchedEffect(onConnectDelay.value) {
        if (onConnectDelay.value) {
            delay(5000)
            onConnectDelay.value = false
        }
    }

    if (scanning.value) {
        BluetoothIBeaconScanEffect(
            onDeviceFound = {
                synchronized(LOCK_OBJECT) {
                    if (it is BeaconScanResult && !onConnectDelay.value) {
                        if (targetBeacons.map { it.macAddress }.contains(it.macAddress)) {
                            if (it.currentRssi < 0) {
                                val match = detectedDevices.find { d -> d.macAddress == it.macAddress }
                                val i = detectedDevices.indexOf(match)
                                if (i >= 0) {
                                    val device = detectedDevices[i]
                                    device.addLastRssi(it.currentRssi)
                                    detectedDevices[i] = device
                                } else {
                                    detectedDevices.add(ScanResultAverageRssi(it))
                                }

                                if (detectedDevices.count() > 1) {
                                    detectedDevices.sortBy { it.getMeanRssi() }
                                }

                                var closestVA = detectedDevices.reversed().firstOrNull { (System.currentTimeMillis() - it.getLastTimeStamp()) / 1000 <= 10 }

                                if (closestVA != null && currentBeaconId.value != closestVA.macAddress) {
                                    var targetBeacon = beacons.targetBeacons.firstOrNull { it.macAddress == closestVA.macAddress }

                                    // Only the minRssi threshold gates a report here; a candidate
                                    // below it stays tracked but is not reported.
                                    if (targetBeacon != null && targetBeacon.minRssi <= closestVA.getMeanRssi()) {
                                        onConnectDelay.value = true
                                        onBeaconDetected(targetBeacon)
                                        currentBeaconId.value = closestVA.macAddress
                                    }
                                }
                            }
                        }
                    }
                }
            },
            onScanFailed = {
                scanning.value = false
                Log.w("FindIBeaconDevices", "Scan failed with error: $it")
            }
        )
    }

    LaunchedEffect(detectedDevices.toList()) {
        onDeviceFound(detectedDevices.toList().asReversed())
    }
}

/**
 * Ranges beacons through the AltBeacon BeaconManager instead of the platform LE scanner,
 * forwarding each ranged beacon while the lifecycle is resumed.
 */
@Composable
private fun BluetoothIBeaconScanEffect(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    onScanFailed: (errorCode: Int) -> Unit,
    onDeviceFound: (device: Any) -> Unit
) {
    val context = LocalContext.current
    val bluetoothAdapter =
        ContextCompat.getSystemService(context, BluetoothManager::class.java)?.adapter

    // The failure is reported during composition; the callers then close the scan window, which
    // reopens five seconds later.
    if (bluetoothAdapter == null) {
        // Bluetooth is unavailable, simulate a scan error.
        onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR)
        return
    }

    // For safely calling onDeviceFound upon composition.
    val currentOnDeviceFound by rememberUpdatedState(onDeviceFound)

    DisposableEffect(lifecycleOwner) {
        // A region with all identifiers null matches any beacon that a registered parser
        // recognizes.
        val mRegion = Region("all-beacons", null, null, null)
        val beaconManager = BeaconManager.getInstanceForApplication(context.applicationContext)
        BeaconManager.setDebug(true)
        // Adds a parser for this layout to the manager's parser list, so ranging can recognize
        // beacons in that layout.
        beaconManager.beaconParsers.add(BeaconParser().
        setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"))

        // Forwards every ranged beacon to the caller.
        val beaconRangingObserver = Observer<Collection<Beacon>> { beacons ->
            beacons.map {
                // Each ranged beacon is converted and forwarded one at a time; the list built by
                // map is not used.
                currentOnDeviceFound(BeaconScanResult.from(it))
            }
        }

        // On resume it attaches the ranging observer, using the context as the LifecycleOwner,
        // before ranging starts; on pause it only stops ranging and leaves the observer attached.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                beaconManager.getRegionViewModel(mRegion).rangedBeacons
                    .observe(context as LifecycleOwner, beaconRangingObserver)
                beaconManager.startRangingBeacons(mRegion)
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                beaconManager.stopRangingBeacons(mRegion)
            }
        }
        // Adding the observer replays the lifecycle's current state, so an owner that is already
        // resumed starts ranging right away.
        lifecycleOwner.lifecycle.addObserver(observer)

        // Removes the lifecycle observer first, so no later event can start ranging again, then
        // stops ranging and detaches the beacon observer.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            beaconManager.stopRangingBeacons(mRegion)
            beaconManager.getRegionViewModel(mRegion).rangedBeacons.removeObserver(beaconRangingObserver)
        }
    }
}



/**
 * Runs a platform LE scan tied to the lifecycle and forwards every result; the caller does all
 * target filtering.
 */
@SuppressLint("MissingPermission")
@Composable
private fun BluetoothScanEffect(
    scanSettings: ScanSettings,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    onScanFailed: (errorCode: Int) -> Unit,
    onDeviceFound: (device: Any) -> Unit
) {
    val context = LocalContext.current
    val bluetoothAdapter =
        ContextCompat.getSystemService(context, BluetoothManager::class.java)?.adapter

    if (bluetoothAdapter == null) {
        // Bluetooth is unavailable, simulate a scan error.
        onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR)
        return
    }

    // The LE scanner can be null, for example when Bluetooth is off; this is then reported as an
    // internal scan failure.
    if (bluetoothAdapter.bluetoothLeScanner == null) {
        onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR)
        return
    }

    // For safely calling onDeviceFound upon composition.
    val currentOnDeviceFound by rememberUpdatedState(onDeviceFound)

    // This callback is triggered on scan results.
    val leScanCallback: ScanCallback =
        object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                super.onScanResult(callbackType, result)
                // Calls through rememberUpdatedState, so results always reach the latest
                // onDeviceFound lambda, not the one captured when the callback was built.
                currentOnDeviceFound(BeaconScanResult.from(result))
            }

            override fun onScanFailed(errorCode: Int) {
                super.onScanFailed(errorCode)
                // Passes the error code to the caller, which ends the current scan window.
                onScanFailed.invoke(errorCode)
            }
        }

    // The observer and onDispose close over the same callback instance, which stopScan needs in
    // order to stop the scan that startScan began.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // A null filter list passes every advertisement to the callback.
                bluetoothAdapter.bluetoothLeScanner?.startScan(
                    null,
                    scanSettings,
                    leScanCallback
                )
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                bluetoothAdapter.bluetoothLeScanner?.stopScan(leScanCallback)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            bluetoothAdapter.bluetoothLeScanner?.stopScan(leScanCallback)
        }
    }
}

/**
 * True only when the receiver equals arBeacon and the other address is one of arConditionBeacons;
 * any other pair, including an empty receiver, gives false.
 */
private fun String.matchesConditionalTriggering(
    otherMacAddress: String
): Boolean {
    val arBeacon = "D8:45:84:C4:B1:BF"
    val arConditionBeacons = listOf("E7:76:9B:DB:D9:3C", "E1:16:84:FB:20:CB")

    return this == arBeacon && arConditionBeacons.contains(otherMacAddress)
}
