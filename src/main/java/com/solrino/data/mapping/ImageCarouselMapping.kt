/*
 * Maps a carousel block to its image URLs, optional action and analytics; missing lists become
 * empty and a missing action stays null.
 */
package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.ImageCarouselComponentModel

fun BlockContentResponse.toImageCarouselComponent(): ImageCarouselComponentModel =
    ImageCarouselComponentModel(
        images = imageUrls.orEmpty(),
        action = action?.toDomain(),
        analytics = analytics.orEmpty(),
    )
