/*
 * One weather entry: an id, a name, an icon that may be null, and its own analytics map.
 */
package com.solrino.domain.model.beacons

import com.solrino.domain.model.component.type.IconTypeModel

data class CSWeatherItemModel(
    val weatherId: String,
    val name: String,
    val icon: IconTypeModel?,
    val analytics: Map<String, String>
)
