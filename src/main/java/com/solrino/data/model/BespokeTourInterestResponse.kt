package com.solrino.data.model

import com.solrino.domain.model.bespoketour.BespokeTourInterestModel
import com.solrino.domain.model.bespoketour.BespokeTourInterestTileTypeModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BespokeTourInterestResponse(
    @Json(name = "type") val type: String?,
    @Json(name = "items") val items: List<BespokeTourInterestItemResponse>,
) {
    /**
     * A null type is looked up as an empty string; items is never null, so an empty list maps to
     * no items.
     */
    fun toDomain(): BespokeTourInterestModel =
        BespokeTourInterestModel(
            type = BespokeTourInterestTileTypeModel.find(type ?: ""),
            items = items.map { it.toDomain() },
        )
}
