/*
 * Describes one beacon by MAC address, with a minimum RSSI defaulting to -150, an optional action
 * and image, and analytics string pairs.
 */
package com.solrino.presentation.viewmodel.beacons.va

import com.solrino.presentation.model.action.GlobalAction

data class VABeaconInfo(
    val macAddress: String,
    val minRssi: Int = -150,
    val action: GlobalAction? = null,
    val image: String? = null,
    val analytics: Map<String, String>,
)
