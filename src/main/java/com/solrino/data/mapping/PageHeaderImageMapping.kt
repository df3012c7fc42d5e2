/*
 * Maps a block response to an image page header holding hero image URLs, dark and light logos, alt
 * text, analytics and a list of image items.
 */
package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.ImageHeaderWithButtonComponentModel
import com.solrino.domain.model.component.PageHeaderImageComponentModel

fun BlockContentResponse.toPageHeaderImageComponent(): PageHeaderImageComponentModel {
    return PageHeaderImageComponentModel(
        images = heroImagesURLs.orEmpty(),
        logoDark = logoDarkImageURL.orEmpty(),
        logoLight = logoLightImageURL.orEmpty(),
        altText = altText.orEmpty(),
        analytics = analytics.orEmpty(),
        items = items.orEmpty().map {
            // Items keep both the plain URL and an optional richer image model.
            ImageHeaderWithButtonComponentModel(
                imageUrl = it.imageUrl ?: "",
                button = it.button?.toDomain(),
                imageModel = it.image?.toDomain()
            )
        }
    )
}
