package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.BannerSmallFullWidthComponentModel
import com.solrino.domain.model.component.type.ButtonTypeModel

/**
 * Unlike the large banner, this model has no unhideId or venue name. A missing action stays null.
 */
internal fun BlockContentResponse.toBannerSmallFullWidthContentComponent(): BannerSmallFullWidthComponentModel =
    BannerSmallFullWidthComponentModel(
        action = action?.toDomain(),
        title = title.orEmpty(),
        text = text.orEmpty(),
        buttonText = buttonText.orEmpty(),
        buttonType = ButtonTypeModel.find(key = buttonType),
        imageUrl = imageUrl.orEmpty(),
        analytics = analytics.orEmpty()
    )
