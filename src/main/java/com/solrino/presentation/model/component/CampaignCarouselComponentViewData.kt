/*
 * Maps a campaign carousel domain model to presentation data, converting each item in order with
 * CampaignItemViewData.from; an empty item list gives an empty carousel.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.CampaignCarouselComponentModel

data class CampaignCarouselComponentViewData(
   val header: String,
   val items: List<CampaignItemViewData>,
) : ComponentViewData() {

   companion object {
      fun from(model: CampaignCarouselComponentModel): CampaignCarouselComponentViewData =
         CampaignCarouselComponentViewData(
            header = model.header,
            items = model.items.map { CampaignItemViewData.from(it) },
         )
   }
}
