/*
 * Holds one beacon's identity (address, uuid, major, minor), a minimum signal strength, an
 * optional action and image, and analytics labels.
 */
package com.solrino.domain.model.beacons.va

import com.solrino.domain.model.action.ActionModel

data class VABeaconModel(
    val macAddress: String,
    private val uuid: String,
    private val major: Int,
    private val minor: Int,
    val minRssi: Int,
    val action: ActionModel?,
    val image: String?,
    val analytics: Map<String, String>
) {
    /**
     * Compares every constructor property and stops at the first mismatch; hashCode stays the
     * generated one over those same properties, so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VABeaconModel) return false
        if (macAddress != other.macAddress) return false
        if (uuid != other.uuid) return false
        if (major != other.major) return false
        if (minor != other.minor) return false
        if (minRssi != other.minRssi) return false
        if (action != other.action) return false
        if (image != other.image) return false
        if (analytics != other.analytics) return false
        return true
    }
}
