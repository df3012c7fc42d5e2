package com.solrino.data.model

import com.solrino.domain.model.component.MilestoneModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MilestoneResponse(

    @Json(name = "title")
    val title: String?,

    @Json(name = "periods")
    val periods: List<MilestonePeriodResponse>?,

    @Json(name = "analytics")
    val analytics: Map<String, String>?,
) {
    /**
     * Null periods become an empty list. Each period applies its own defaults, so the domain model
     * holds no nulls.
     */
    fun toDomain(): MilestoneModel {
        return MilestoneModel(
            title = title ?: "",
            periods = periods?.map { it.toDomain() } ?: listOf(),
            analytics = analytics ?: emptyMap()
        )
    }
}
