/*
 * Sorts scan results by mean RSSI with the weakest first, so -90 precedes -70. An element that
 * does not implement ScanResultAverageRssi makes the cast throw.
 */
package com.solrino.presentation.ui.features.beacons

import com.solrino.domain.model.beacons.util.ScanResultAverageRssi

/**
 * Compare By Mean RSSI Value (Asc)
 */
internal class ScanResultMeanRssiComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int =
        compareValues(
            (first as ScanResultAverageRssi).getMeanRssi(),
            (second as ScanResultAverageRssi).getMeanRssi(),
        )
}
