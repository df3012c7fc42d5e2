/*
 * Maps the domain weather screen into view data and converts each weather entry with
 * CSWeatherItemViewData.from.
 */
package com.solrino.presentation.model.beacons

import com.solrino.domain.model.beacons.csasmr.CSWeatherScreenModel

data class CSWeatherScreenViewData(
    val title: String,
    val subtitle: String,
    val weathers: List<CSWeatherItemViewData>
) {
    companion object {
        /**
         * Entries keep the model's order, and an empty weathers list stays empty.
         */
        fun from(model: CSWeatherScreenModel): CSWeatherScreenViewData {
            return CSWeatherScreenViewData(
                title = model.title,
                subtitle = model.subtitle,
                weathers = model.weathers.map { CSWeatherItemViewData.from(it) }
            )
        }
    }
}
