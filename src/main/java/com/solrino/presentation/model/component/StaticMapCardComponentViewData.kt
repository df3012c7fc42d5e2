/*
 * Holds a static map card's coordinates, taken from the domain model.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.StaticMapCardComponentModel

data class StaticMapCardComponentViewData(
    val latitude: Double,
    val longitude: Double,
): ComponentViewData() {

    companion object {
        /**
         * Values are not range-checked; any double is passed on.
         */
        fun from(model: StaticMapCardComponentModel) = StaticMapCardComponentViewData(
            latitude = model.latitude,
            longitude = model.longitude,
        )
    }
}
