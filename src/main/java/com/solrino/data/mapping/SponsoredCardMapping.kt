package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.SponsoredCardComponentModel

/**
 * Maps a [BlockContentResponse] item to a [SponsoredCardComponentModel] domain model.
 *
 * Handles the sponsored card component mapping from API response to domain model.
 */
internal fun BlockContentResponse.toSponsoredCardComponent(): SponsoredCardComponentModel =
    SponsoredCardComponentModel(
        text = text.orEmpty(),
        url = url.orEmpty(),
        lightLogoUrls = lightLogoUrls.orEmpty(),
        darkLogoUrls = darkLogoUrls.orEmpty()
    )
