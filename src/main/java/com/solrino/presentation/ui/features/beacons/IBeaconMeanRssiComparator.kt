/*
 * Orders elements by mean RSSI with the weakest signal first, so -80 sorts before -60. Every
 * element must implement ScanResultAverageRssi, or the cast throws.
 */
package com.solrino.presentation.ui.features.beacons

import com.solrino.domain.model.beacons.util.ScanResultAverageRssi

/**
 * Compare By Mean RSSI Value (Asc)
 */
internal class IBeaconMeanRssiComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int =
        compareValues(
            (first as ScanResultAverageRssi).getMeanRssi(),
            (second as ScanResultAverageRssi).getMeanRssi()
        )
}
