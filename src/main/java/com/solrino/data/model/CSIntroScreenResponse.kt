package com.solrino.data.model

import com.solrino.domain.model.beacons.csasmr.CSIntroScreenModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CSIntroScreenResponse(
    @Json(name = "smallTitle") val smallTitle: String?,
    @Json(name = "largeTitle") val largeTitle: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "buttonText") val buttonText: String?,
    @Json(name = "buttonAnalytics") val buttonAnalytics: Map<String, String>?,
    @Json(name = "screenAnalytics") val screenAnalytics: Map<String, String>?,
) {
    /**
     * Each null becomes an empty string or an empty map, so the domain model never holds null; the
     * arguments go by position, so their order must match the model's constructor.
     */
    fun toDomain(): CSIntroScreenModel {
        return CSIntroScreenModel(
            smallTitle.orEmpty(),
            largeTitle.orEmpty(),
            description.orEmpty(),
            buttonText.orEmpty(),
            buttonAnalytics.orEmpty(),
            screenAnalytics.orEmpty()
        )
    }
}
