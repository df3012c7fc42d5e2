/*
 * Holds one weather item as read from JSON and turns it into the domain weather item model.
 */
package com.solrino.data.model

import com.solrino.domain.model.beacons.csasmr.CSWeatherItemModel
import com.solrino.domain.model.component.type.IconTypeModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CSWeatherItemResponse(
    @Json(name = "weatherId") val weatherId: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "imageName") val imageName: String?,
    @Json(name = "analytics") val analytics: Map<String, String>?,
) {
    /**
     * Null strings and a null map become empty values, while imageName, which may be null, goes to
     * IconTypeModel.find to choose the icon.
     */
    fun toDomain(): CSWeatherItemModel {
        return CSWeatherItemModel(
            weatherId = weatherId.orEmpty(),
            name = name.orEmpty(),
            icon = IconTypeModel.find(imageName),
            analytics = analytics.orEmpty()
        )
    }
}
