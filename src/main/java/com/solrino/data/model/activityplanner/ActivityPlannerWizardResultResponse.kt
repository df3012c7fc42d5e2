/*
 * Wraps the single required "result" object of a wizard action reply for Moshi decoding.
 */
package com.solrino.data.model.activityplanner

import com.solrino.data.model.ActionResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityPlannerWizardResultResponse(
    @Json(name = "result")
    val result: ActionResponse
)
