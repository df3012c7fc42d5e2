/*
 * One weather entry with an id, a name, a nullable icon and its own analytics map.
 */
package com.solrino.domain.model.beacons.csasmr

import com.solrino.domain.model.component.type.IconTypeModel

data class CSWeatherItemModel(
    val weatherId: String,
    val name: String,
    val icon: IconTypeModel?,
    val analytics: Map<String, String>,
)
