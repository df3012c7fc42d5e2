/*
 * Component that pairs a header string with a list of hero items.
 */
package com.solrino.domain.model.component

data class HeroCarouselComponentModel(
    val header: String,
    val items: List<HeroItemModel>,
) : ComponentModel()
