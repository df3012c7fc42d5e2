/*
 * Holds one interest card's display data and analytics, built from the matching domain item.
 */
package com.solrino.presentation.model.bespoketour

import com.solrino.domain.model.bespoketour.BespokeTourInterestItemModel

data class BespokeTourInterestItemViewData(
    val itemId: String,
    val typeLabel: String,
    val title: String,
    val imageUrl: String,
    val analytics: Map<String, String>
) {
    companion object {
        /**
         * Copies every field one-to-one, with no defaults, filtering or validation.
         */
        fun from(model: BespokeTourInterestItemModel) = BespokeTourInterestItemViewData(
            itemId = model.itemId,
            typeLabel = model.typeLabel,
            title = model.title,
            imageUrl = model.imageUrl,
            analytics = model.analytics
        )
    }
}
