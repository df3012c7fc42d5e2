/*
 * One nav tab: an action, a label and an id, all required and non-null.
 */
package com.solrino.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NavBarTabResponse(
    @Json(name = "action")
    val action: ActionResponse,
    @Json(name = "label")
    val label: String,
    @Json(name = "id")
    val id: String
)
