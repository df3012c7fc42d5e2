/*
 * Wraps the list of info page sections read from a JSON "sections" key.
 */
package com.solrino.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class InfoPageContentResponse(
    @Json(name = "sections")
    val sections: List<InfoPageSectionResponse>
)
