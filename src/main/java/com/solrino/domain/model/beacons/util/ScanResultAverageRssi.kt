/*
 * Keeps a moving average of signal strength for one device address, plus the time of the latest
 * sample. The scan-result constructor fills all five slots with the first reading, so the mean
 * starts at that value; each later reading evicts the oldest once five are held, then refreshes
 * the timestamp.
 */
package com.solrino.domain.model.beacons.util

import com.solrino.domain.model.beacons.BeaconScanResult

class ScanResultAverageRssi(
    val macAddress: String,
    private val averageRssiQueue: ArrayDeque<Int>,
    private var timeStamp: Long
) {

    constructor(scanResult: BeaconScanResult) : this(
        macAddress = scanResult.macAddress,
        averageRssiQueue = ArrayDeque(RSSI_QUEUE_COUNT),
        timeStamp = System.currentTimeMillis()
    ) {
        for (i in 0 until RSSI_QUEUE_COUNT) {
            averageRssiQueue.addLast(scanResult.currentRssi)
        }
    }

    fun addLastRssi(rssi: Int) {
        if (averageRssiQueue.count() == RSSI_QUEUE_COUNT) {
            averageRssiQueue.removeFirst()
        }
        averageRssiQueue.addLast(rssi)
        timeStamp = System.currentTimeMillis()
    }

    fun getLastTimeStamp() = timeStamp

    /**
     * Divides by the fixed count, not the live size; from a seed of -70, adding -60 gives (-70*4 -
     * 60) / 5 = -68.0.
     */
    fun getMeanRssi() = averageRssiQueue.sum().toDouble() / RSSI_QUEUE_COUNT.toDouble()

    private companion object {
        // Number of RSSI samples kept for the moving average
        const val RSSI_QUEUE_COUNT = 5
    }
}
