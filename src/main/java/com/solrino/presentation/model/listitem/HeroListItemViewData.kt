/*
 * Maps a HeroItemModel to view data and converts its action to a GlobalAction that carries an
 * analytics event.
 */
package com.solrino.presentation.model.listitem

import com.solrino.domain.model.component.HeroItemModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.toGlobalAction
import com.solrino.presentation.ui.analytics.toSelectComponentEvent

data class HeroListItemViewData(
    val title: String,
    val subtitle: String,
    val image: String,
    val action: GlobalAction,
    val analytics: Map<String, String>,
) {
    companion object {
        /**
         * The analytics map is used twice: toSelectComponentEvent turns it into the event passed
         * to toGlobalAction, and it is also stored unchanged as analytics.
         */
        fun from(model: HeroItemModel) = HeroListItemViewData(
            title = model.title,
            subtitle = model.subtitle,
            image = model.image,
            action = model.action.toGlobalAction(model.analytics.toSelectComponentEvent()),
            analytics = model.analytics,
        )
    }
}
