package com.solrino.presentation.model.action

import com.solrino.presentation.viewmodel.beacons.va.VABeaconInfo

/**
 * Starts VA beacon scanning.
 * By default a fixed list of extra beacons is passed along.
 */
data class StartVABeaconScanningAction(
    val extraBeacons: List<VABeaconInfo>? = listOf(
        VABeaconInfo(
            macAddress = "EE:52:0D:AC:9C:CC",
            minRssi = -70,
            action = OpenGenericPageAction(id = "zone_rRthTJYKBa7ZWjpA6Qsf"),
            analytics = emptyMap(),
        ),
        VABeaconInfo(
            macAddress = "E2:18:EE:CD:CA:B7",
            minRssi = -70,
            action = OpenGenericPageAction(id = "zone_yiWwiDy0OFSjHX37rn1V"),
            analytics = emptyMap(),
        ),
        VABeaconInfo(
            macAddress = "F0:F6:E2:C5:0B:F1",
            minRssi = -70,
            action = OpenGenericPageAction(id = "zone_n6fZvWalmdl4lW7VoYvr"),
            analytics = emptyMap(),
        ),
    ),
) : GlobalAction()
