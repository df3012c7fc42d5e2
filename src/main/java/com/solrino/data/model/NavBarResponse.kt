/*
 * Nav bar payload: its tab list, or null when absent.
 */
package com.solrino.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NavBarResponse(
    @Json(name = "tabs")
    val tabs: List<NavBarTabResponse>?
)
