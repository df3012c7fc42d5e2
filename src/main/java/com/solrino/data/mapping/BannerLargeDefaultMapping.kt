package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.BannerLargeDefaultComponentModel
import com.solrino.domain.model.component.type.ButtonTypeModel

/**
 * The id comes from the caller, not the response. The subtitle is read from the response's text
 * field, and a missing action stays null.
 */
internal fun BlockContentResponse.toBannerLargeDefaultComponent(id: String): BannerLargeDefaultComponentModel {
    return BannerLargeDefaultComponentModel(
        action = action?.toDomain(),
        venueName = venueName.orEmpty(),
        title = title.orEmpty(),
        subtitle = text.orEmpty(),
        buttonText = buttonText.orEmpty(),
        buttonType = ButtonTypeModel.find(value = buttonType),
        imageUrl = imageUrl.orEmpty(),
        resources = analytics.orEmpty(),
        id = id
    )
}
