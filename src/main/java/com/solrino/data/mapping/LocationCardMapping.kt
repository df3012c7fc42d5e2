/*
 * Builds a location item from a block response, using hostSid as the id. floorPlan keeps a missing
 * floorplanUrl as null, unlike the other text fields, which become empty.
 */
package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.LocationItemModel
import com.solrino.domain.model.component.type.OpenStateTypeModel

fun BlockContentResponse.toLocationCardComponent(): LocationItemModel =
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
