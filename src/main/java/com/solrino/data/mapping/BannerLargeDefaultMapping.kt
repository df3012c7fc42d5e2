/*
 * Converts a block response into the large default banner model. Missing text, image and analytics
 * become empty values, and the button type key is resolved through find.
 */
package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.BannerLargeDefaultComponentModel
import com.solrino.domain.model.component.type.ButtonTypeModel

/**
 * The unhideId comes from the caller, not the response. A missing action stays null.
 */
internal fun BlockContentResponse.toBannerLargeDefaultComponent(unhideId: String?): BannerLargeDefaultComponentModel {
    // unhideId is the only string here that gets no empty-string default.
    return BannerLargeDefaultComponentModel(
        action = action?.toDomain(),
        venueName = venueName.orEmpty(),
        title = title.orEmpty(),
        text = text.orEmpty(),
        buttonText = buttonText.orEmpty(),
        buttonType = ButtonTypeModel.find(key = buttonType),
        imageUrl = imageUrl.orEmpty(),
        analytics = analytics.orEmpty(),
        unhideId = unhideId
    )
}
