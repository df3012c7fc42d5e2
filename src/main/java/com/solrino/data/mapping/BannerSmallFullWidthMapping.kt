package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.BannerSmallFullWidthComponentModel
import com.solrino.domain.model.component.type.ButtonTypeModel

/**
 * Unlike the large banner, this model has no id or venue name. The subtitle is read from text, and
 * a missing action stays null.
 */
internal fun BlockContentResponse.toBannerSmallFullWidthContentComponent(): BannerSmallFullWidthComponentModel =
    BannerSmallFullWidthComponentModel(
        action = action?.toDomain(),
        title = title.orEmpty(),
        subtitle = text.orEmpty(),
        buttonText = buttonText.orEmpty(),
        buttonType = ButtonTypeModel.find(value = buttonType),
        imageUrl = imageUrl.orEmpty(),
        resources = analytics.orEmpty()
    )
