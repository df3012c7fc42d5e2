/*
 * Converts list item responses into the ListItemModel subtypes for artists, exhibitions, venues,
 * objects, tours and shop products, chosen by a data type key. Each converter fills missing text
 * with empty strings and missing flags with false, while nested optional models such as
 * locationType and contextMenu stay null.
 */
package com.solrino.data.mapping

import com.solrino.data.model.ListItemResponse
import com.solrino.domain.model.component.ListItemModel
import com.solrino.domain.model.component.type.DataTypeModel
import com.solrino.domain.model.component.type.OpenStateTypeModel

// Returns a mapper that converts each list item response according to the given data type.
fun toListItem(dataType: String): (ListItemResponse) -> ListItemModel = { response ->
    when (DataTypeModel.find(key = dataType)) {
        // The data type is resolved inside the lambda, so it is looked up again for every
        // response. An unmatched key throws only when the mapper is applied to an item, not when
        // toListItem is called, so mapping an empty list never throws.
        DataTypeModel.ARTIST -> response.toArtistItem()
        DataTypeModel.EXHIBITION -> response.toExhibitionItem()
        // HOST items are mapped to the venue model.
        DataTypeModel.HOST -> response.toVenueItem()
        DataTypeModel.OBJECT -> response.toObjectItem()
        DataTypeModel.TOUR -> response.toTourItem()
        DataTypeModel.SHOP_PRODUCT -> response.toShopItem()
        else -> throw IllegalArgumentException("No dataType mapping available for: $dataType")
    }
}

/**
 * Venue locationType stays null when absent; other text fields become empty.
 */
fun ListItemResponse.toVenueItem(): ListItemModel.Venue =
    ListItemModel.Venue(
        sid = sid.orEmpty(),
        venueName = venueName.orEmpty(),
        cityName = cityName.orEmpty(),
        imageUrl = imageUrl.orEmpty(),
        openState = OpenStateTypeModel.find(key = openState),
        locationType = locationType?.toDomain(),
        analytics = analytics.orEmpty(),
    )

/**
 * Artists keep only id, name, image and analytics; other response fields are ignored.
 */
fun ListItemResponse.toArtistItem(): ListItemModel.Artist =
    ListItemModel.Artist(
        sid = sid.orEmpty(),
        artistName = artistName.orEmpty(),
        imageUrl = imageUrl.orEmpty(),
        analytics = analytics.orEmpty(),
    )

fun ListItemResponse.toObjectItem(): ListItemModel.Object =
    ListItemModel.Object(
        sid = sid.orEmpty(),
        title = title.orEmpty(),
        artistName = artistName.orEmpty(),
        imageUrl = imageUrl.orEmpty(),
        isSensitiveContent = isSensitiveContent ?: false,
        isCopyrightRestricted = isCopyrightRestricted ?: false,
        isGroup = isGroup ?: false,
        analytics = analytics.orEmpty(),
    )

/**
 * Tour flags default to false, and contextMenu stays null when the response has none.
 */
fun ListItemResponse.toTourItem(): ListItemModel.Tour =
    ListItemModel.Tour(
        sid = sid.orEmpty(),
        title = title.orEmpty(),
        creatorName = creatorName.orEmpty(),
        imageUrl = imageUrl.orEmpty(),
        timeText = timeText.orEmpty(),
        isPaidTour = isPaidTour ?: false,
        isAD = isAD ?: false,
        isSL = isSL ?: false,
        contextMenu = contextMenu?.toDomain(),
        analytics = analytics.orEmpty(),
    )

/**
 * Exhibition dates are passed through as given and become empty only when absent.
 */
fun ListItemResponse.toExhibitionItem(): ListItemModel.Exhibition =
    ListItemModel.Exhibition(
        sid = sid.orEmpty(),
        title = title.orEmpty(),
        imageUrl = imageUrl.orEmpty(),
        location = location.orEmpty(),
        author = author.orEmpty(),
        dates = dates.orEmpty(),
        analytics = analytics.orEmpty(),
    )

/**
 * moreImages is always empty here.
 */
fun ListItemResponse.toShopItem(): ListItemModel.ShopProduct =
    ListItemModel.ShopProduct(
        sid = sid.orEmpty(),
        title = title.orEmpty(),
        subtitle = subtitle.orEmpty(),
        imageUrl = imageUrl.orEmpty(),
        price = price.orEmpty(),
        moreImages = listOf(),
        webUrl = webUrl.orEmpty(),
        analytics = analytics.orEmpty(),
    )
