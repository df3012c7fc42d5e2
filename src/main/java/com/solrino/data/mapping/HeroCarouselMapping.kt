/*
 * Builds a hero carousel whose header is the block's welcome text. Each list item becomes a hero
 * item in response order and keeps its own analytics.
 */
package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.data.model.ListItemResponse
import com.solrino.domain.model.component.HeroCarouselComponentModel
import com.solrino.domain.model.component.HeroItemModel

internal fun BlockContentResponse.toHeroCarouselComponent(): HeroCarouselComponentModel =
    HeroCarouselComponentModel(
        header = welcomeText.orEmpty(),
        items = mapCards()
    )

/**
 * A null items list gives an empty carousel instead of null.
 */
private fun BlockContentResponse.mapCards(): List<HeroItemModel> =
    items.orEmpty().map { it.toHeroItem() }

/**
 * Missing analytics become an empty map. The block's welcome text is not used here.
 */
internal fun ListItemResponse.toHeroItem(): HeroItemModel =
    HeroItemModel(
        title = title.orEmpty(),
        subtitle = subtitle.orEmpty(),
        image = imageUrl.orEmpty(),
        action = action?.toDomain(),
        analytics = analytics ?: emptyMap()
    )
