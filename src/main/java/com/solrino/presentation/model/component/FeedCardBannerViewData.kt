/*
 * Maps one feed-card banner model into view data, resolving its action into a GlobalAction tagged
 * with a SelectComponent analytics event. Only FeedCardComponentViewData builds these, one per
 * banner.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.FeedCardBannerModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.toGlobalAction
import com.solrino.presentation.ui.analytics.AnalyticEvent

data class FeedCardBannerViewData(
    val title: String,
    val description: String,
    val actionText: String,
    val action: GlobalAction?,
    val image: ImageContainerImageViewData,
    val analytics: Map<String, String>,
) {
    companion object {
        /**
         * A null model.analytics becomes an empty map in both places, so the stored analytics and
         * the event attached to the action always carry the same contents.
         */
        fun from(model: FeedCardBannerModel) = FeedCardBannerViewData(
            title = model.title,
            description = model.description,
            actionText = model.actionText,
            analytics = model.analytics ?: mapOf(),
            action = model.action.toGlobalAction(AnalyticEvent.SelectComponent(model.analytics ?: mapOf())),
            image = ImageContainerImageViewData.from(model.image),
        )
    }
}
