package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.CampaignCarouselComponentModel
import com.solrino.domain.model.component.CampaignItemModel

/**
 * A null items list gives an empty carousel, and a missing action stays null.
 */
internal fun BlockContentResponse.toCampaignCarouselComponent() = CampaignCarouselComponentModel(
    header = header.orEmpty(),
    items = mapCampaigns()
)

// Every campaign item carries the analytics of the enclosing block.
private fun BlockContentResponse.mapCampaigns(): List<CampaignItemModel> =
    items.orEmpty().map { dto ->
        CampaignItemModel(
            title = dto.title.orEmpty(),
            subtitle = dto.subtitle.orEmpty(),
            imageUrl = dto.imageUrl.orEmpty(),
            action = dto.action?.toDomain(),
            analytics = analytics.orEmpty()
        )
    }
