/*
 * Turns a domain weather entry into view data and resolves its icon value through Icon.getIcon.
 */
package com.solrino.presentation.model.beacons

import com.solrino.domain.model.beacons.csasmr.CSWeatherItemModel
import com.solrino.presentation.ui.designsystem.theme.Icon

data class CSWeatherItemViewData(
    val weatherId: String,
    val name: String,
    val icon: Icon?,
    val analytics: Map<String, String>
) {

    companion object {
        /**
         * The icon field is nullable, so UI code must handle an entry without an icon. The other
         * fields are copied unchanged.
         */
        fun from(model: CSWeatherItemModel): CSWeatherItemViewData {
            return CSWeatherItemViewData(
                weatherId = model.weatherId,
                name = model.name,
                icon = Icon.getIcon(model.icon),
                analytics = model.analytics
            )
        }
    }
}
