package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.data.model.ListItemResponse
import com.solrino.domain.model.component.HeroCarouselComponentModel
import com.solrino.domain.model.component.HeroItemModel

internal fun BlockContentResponse.toHeroCarouselComponent(): HeroCarouselComponentModel =
    HeroCarouselComponentModel(
        welcomeText = welcomeText.orEmpty(),
        cards = mapCards()
    )

private fun BlockContentResponse.mapCards(): List<HeroItemModel> =
    items.orEmpty().map { it.toHeroItem() }

/**
 * The item's subtitle is used as the venue name, and missing analytics become an empty map. The
 * block's welcome text is not used here.
 */
internal fun ListItemResponse.toHeroItem(): HeroItemModel =
    HeroItemModel(
        title = title.orEmpty(),
        venueName = subtitle.orEmpty(),
        imageUrl = imageUrl.orEmpty(),
        action = action?.toDomain(),
        resources = analytics ?: emptyMap()
    )
