/*
 * Carries a map component's id, bounds, markers, filtering settings and analytics strings, and
 * gives it value equality. equals compares all five properties in order, and hashCode folds the
 * same five with multiplier 31, which keeps the two consistent.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.map.MapFilteringModel

/** V2 implementation of InteractiveMap component  */
class InteractiveMapComponentModelV2(
    private val id: String,
    val bounds: BoundsModel,
    val markers: List<MarkerModel>,
    val filtering: MapFilteringModel,
    val analytics: Map<String, String>
) : ComponentModel() {
    override fun toString(): String {
        return "InteractiveMapComponentModelV2(id=" + id + ", bounds=" + bounds + ", markers=" + markers + ", filtering=" + filtering + ", analytics=" + analytics + ")"
    }

    override fun hashCode(): Int {
        var result: Int = id.hashCode()
        result = 31 * result + bounds.hashCode()
        result = 31 * result + markers.hashCode()
        result = 31 * result + filtering.hashCode()
        // A Map's hashCode is the sum of its entry hashes, so an empty analytics map adds 0 and
        // key order never changes the result.
        result = 31 * result + analytics.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InteractiveMapComponentModelV2) return false

        if (id != other.id) return false
        if (bounds != other.bounds) return false
        if (markers != other.markers) return false
        if (filtering != other.filtering) return false
        if (analytics != other.analytics) return false

        return true
    }
}
