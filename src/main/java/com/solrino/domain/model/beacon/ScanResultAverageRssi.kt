/*
 * Keeps a rolling window of the latest five RSSI readings for one device address and the time of
 * its last update.
 */
package com.solrino.domain.model.beacon

import android.bluetooth.le.ScanResult
import kotlin.collections.ArrayDeque

private const val AVERAGING_LENGTH = 5

class ScanResultAverageRssi(
    val scanResultAddress: String,
    private val averageRssiQueue: ArrayDeque<Int>,
    private var timeStamp: Long,
) {
    constructor(
        scanResult: ScanResult
    ) : this(
        scanResult.device.address,
        ArrayDeque(AVERAGING_LENGTH),
        System.currentTimeMillis()
    ) {
        // Seeding the window with five copies of the first reading makes the mean equal that
        // reading at once, for example -60 gives -60.
        repeat(AVERAGING_LENGTH) {
            averageRssiQueue.addLast(scanResult.rssi)
        }
    }

    fun addLastRssi(rssi: Int) {
        // The window starts full and this eviction keeps it at exactly five, which the fixed
        // divisor in getMeanRssi relies on.
        if (averageRssiQueue.size == AVERAGING_LENGTH)
            averageRssiQueue.removeFirst()
        averageRssiQueue.addLast(rssi)
        timeStamp = System.currentTimeMillis()
    }

    fun getLastTimeStamp() = timeStamp

    //returns mean value of queue elements
    fun getMeanRssi() = averageRssiQueue.sum().toDouble() / AVERAGING_LENGTH
}
