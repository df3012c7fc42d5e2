/*
 * Holds a page of ListItemResponse items with a required offset and hasMore flag and an optional
 * size string, mapped to JSON by Moshi.
 */
package com.solrino.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class BlockContentPaginatedItemsResponse(
    @Json(name = "items")
    public val items: List<ListItemResponse>,
    @Json(name = "offset")
    public val offset: Int,
    @Json(name = "hasMore")
    public val hasMore: Boolean,
    @Json(name = "size")
    public val size: String?
)
