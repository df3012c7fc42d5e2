package com.solrino.data.model

import com.solrino.data.mapping.toArtistItem
import com.solrino.data.mapping.toExhibitionItem
import com.solrino.data.mapping.toObjectItem
import com.solrino.data.mapping.toTourItem
import com.solrino.data.mapping.toVenueItem
import com.solrino.domain.model.component.SearchableItemModel
import com.solrino.domain.model.component.type.DataTypeModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchableValueResponse(
    @Json(name = "sid") val sid: String,
    @Json(name = "locale") val locale: String,
    @Json(name = "type") val type: String,
    @Json(name = "keywords") val keywords: String?,
    @Json(name = "objectCard") val objectCard: ListItemResponse?,
    @Json(name = "hostCard") val hostCard: ListItemResponse?,
    @Json(name = "tourCard") val tourCard: ListItemResponse?,
    @Json(name = "exhibitionCard") val exhibitionCard: ListItemResponse?,
    @Json(name = "artistCard") val artistCard: ListItemResponse?
) {

    fun toDomain(): SearchableItemModel? {
        // An entry without keywords is dropped before its type is even resolved.
        val keywords = keywords ?: return null
        val type = DataTypeModel.find(type)
        // Only the card matching the resolved type is read. For example, a type resolving to TOUR
        // with tourCard null yields null even when hostCard is filled. Because this when is used
        // as an expression, it must cover every DataTypeModel case.
        val item = when (type) {
            DataTypeModel.HOST -> {
                hostCard?.toVenueItem()
            }

            DataTypeModel.OBJECT -> {
                objectCard?.toObjectItem()
            }

            DataTypeModel.ARTIST -> {
                artistCard?.toArtistItem()
            }

            DataTypeModel.TOUR -> {
                tourCard?.toTourItem()
            }

            DataTypeModel.EXHIBITION -> {
                exhibitionCard?.toExhibitionItem()
            }

            // SHOP_PRODUCT has no card field here, so such entries are always dropped.
            DataTypeModel.SHOP_PRODUCT -> null
            DataTypeModel.UNKNOWN -> {
                null
            }
        } ?: return null

        // locale is read from JSON but not passed into the domain model.
        return SearchableItemModel(
            sid = sid,
            type = type,
            keywords = keywords,
            item = item
        )
    }
}
