package com.solrino.data.model

import com.solrino.domain.model.beacons.csasmr.CSLoadingScreenModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CSLoadingScreenResponse(
    @Json(name = "screenAnalytics") val screenAnalytics: Map<String, String>?,
) {
    /**
     * A null or missing map becomes an empty map, and both texts pass through unchanged.
     */
    fun toDomain(
        loadingScreenText: String,
        downloadingScreenText: String,
    ): CSLoadingScreenModel {
        return CSLoadingScreenModel(
            loadingScreenText = loadingScreenText,
            downloadingScreenText = downloadingScreenText,
            screenAnalytics = screenAnalytics.orEmpty(),
        )
    }
}
