/*
 * Declares the app configuration JSON shape: a client locale, nested label maps and a list of
 * languages, all nullable.
 */
package com.solrino.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppConfigurationResponse(
    @Json(name = "clientLocale")
    val clientLocale: String?,
    @Json(name = "labels")
    val labels: Map<String, Map<String, String?>?>?,
    @Json(name = "languages")
    val languages: List<LanguagesResponse>?
)
