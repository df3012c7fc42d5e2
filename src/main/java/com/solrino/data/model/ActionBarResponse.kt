/*
 * Action bar payload read by Moshi, with all fields nullable, and converted into the domain
 * ActionBarModel.
 */
package com.solrino.data.model

import com.solrino.domain.model.bar.ActionBarModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActionBarResponse(
    @Json(name = "shareUrl")
    val shareUrl: String?,

    @Json(name = "favorite")
    val favorite: Boolean?,

    @Json(name = "searchBar")
    val searchBar: SearchBarResponse?,
) {
    /**
     * shareUrl and favorite are copied unchanged, and searchBar is converted only when present.
     */
    fun toDomain() =
        ActionBarModel(
            shareUrl = shareUrl,
            favorite = favorite,
            searchBar = searchBar?.toDomain(),
        )
}
