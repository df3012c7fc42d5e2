/*
 * Maps one campaign entry from the domain model to presentation data, attaching a select-component
 * analytics event, derived from the entry's analytics map, to its action.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.CampaignItemModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.toGlobalAction
import com.solrino.presentation.ui.analytics.toSelectComponentEvent

/**
 * The raw analytics map is private, so outside code cannot read it, but as a primary-constructor
 * property it still counts in equals, hashCode and copy.
 */
data class CampaignItemViewData(
   val title: String,
   val subtitle: String,
   val imageUrl: String,
   val action: GlobalAction,
   private val analytics: Map<String, String>
) {

    companion object {
        fun from(model: CampaignItemModel): CampaignItemViewData =
            CampaignItemViewData(
                title = model.title,
                subtitle = model.subtitle,
                imageUrl = model.imageUrl,
                action = model.action.toGlobalAction(model.analytics.toSelectComponentEvent()),
                analytics = model.analytics
            )
    }
}
