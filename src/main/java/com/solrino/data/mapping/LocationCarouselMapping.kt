/*
 * Builds a location carousel from a block's header, size key and items, with each item converted
 * by toLocationItem.
 */
package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.data.model.ListItemResponse
import com.solrino.domain.model.component.LocationCarouselComponentModel
import com.solrino.domain.model.component.LocationItemModel
import com.solrino.domain.model.component.type.ComponentSizeTypeModel
import com.solrino.domain.model.component.type.OpenStateTypeModel

fun BlockContentResponse.toLocationCarouselComponent(): LocationCarouselComponentModel =
    LocationCarouselComponentModel(
        header = header.orEmpty(),
        items = items.orEmpty().map { it.toLocationItem() },
        size = ComponentSizeTypeModel.find(key = size),
    )

/**
 * Fills the same fields as toLocationCardComponent, but from a list item, so both paths yield the
 * same LocationItemModel. Keeping the two results alike means changing both mappings together.
 */
fun ListItemResponse.toLocationItem(): LocationItemModel =
    LocationItemModel(
        id = hostSid.orEmpty(),
        name = venueName.orEmpty(),
        city = cityName.orEmpty(),
        image = imageUrl.orEmpty(),
        openState = OpenStateTypeModel.find(key = openState),
        location = locationType?.toDomain(),
        floorPlan = floorplanUrl,
        floorPlanAction = floorPlanAction?.toDomain(),
        analytics = analytics.orEmpty(),
    )
