package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.LocationItemModel
import com.solrino.domain.model.component.type.OpenStateTypeModel

/**
 * Unlike the other text fields, floorplanUrl passes through unchanged, so a missing floor plan
 * stays null instead of becoming empty.
 */
fun BlockContentResponse.toLocationCardComponent(): LocationItemModel =
    LocationItemModel(
        hostSid = hostSid.orEmpty(),
        venueName = venueName.orEmpty(),
        cityName = cityName.orEmpty(),
        coverImageUrl = imageUrl.orEmpty(),
        openState = OpenStateTypeModel.find(value = openState),
        type = locationType?.toDomain(),
        floorPlanUrl = floorplanUrl,
        action = floorPlanAction?.toDomain(),
        analytics = analytics.orEmpty(),
    )
