/*
 * Holds a rectangular area as its south-west and north-east corner points, converted from the
 * domain BoundsModel.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.BoundsModel

data class BoundsViewData(
    val southWest: LocationPointViewData,
    val northEast: LocationPointViewData
) {
    companion object {
        fun from(model: BoundsModel): BoundsViewData = BoundsViewData(
            southWest = LocationPointViewData.from(model.southWest),
            northEast = LocationPointViewData.from(model.northEast)
        )
    }

    /**
     * Writes both corners as longitude-then-latitude pairs, south-west first. For example,
     * south-west (lat 1, lon 2) and north-east (lat 3, lon 4) come out in the order 2,1,4,3.
     */
    override fun toString(): String = "${southWest.longitude},${southWest.latitude}," +
        "${northEast.longitude},${northEast.latitude}"
}
