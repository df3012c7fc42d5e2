/*
 * Carousel component: a header string above an ordered list of campaign items.
 */
package com.solrino.domain.model.component

data class CampaignCarouselComponentModel(
    val header: String,
    val items: List<CampaignItemModel>,
) : ComponentModel()
