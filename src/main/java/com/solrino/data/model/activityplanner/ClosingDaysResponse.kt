/*
 * Carries the four closing-day string lists read from JSON and turns them into a ClosingDaysModel
 * by passing each string through convertActivityPlannerClosingDateFormat.
 */
package com.solrino.data.model.activityplanner

import com.solrino.domain.model.activityplanner.ClosingDaysModel
import com.solrino.domain.util.convertActivityPlannerClosingDateFormat
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// Response wrapper for closing days
@JsonClass(generateAdapter = true)
data class ClosingDaysResponse(
    @Json(name = "once") val once: List<String>,
    @Json(name = "weekly") val weekly: List<String>,
    @Json(name = "monthly") val monthly: List<String>,
    @Json(name = "yearly") val yearly: List<String>
) {
    /**
     * Maps each list on its own, in the order once, weekly, monthly, yearly, which matches the
     * positional constructor arguments. Any string for which the converter returns null is
     * dropped, so three weekly strings with one that cannot be converted yield two entries.
     */
    fun toDomain(): ClosingDaysModel {
        return ClosingDaysModel(
            once.mapNotNull { dateStr ->
                convertActivityPlannerClosingDateFormat(dateStr)
            },
            weekly.mapNotNull { dateStr ->
                convertActivityPlannerClosingDateFormat(dateStr)
            },
            monthly.mapNotNull { dateStr ->
                convertActivityPlannerClosingDateFormat(dateStr)
            },
            yearly.mapNotNull { dateStr ->
                convertActivityPlannerClosingDateFormat(dateStr)
            }
        )
    }
}
