/*
 * Turns the wizard's third-screen model into interest tiles built as generic
 * ObjectListItemViewData items. The page and next-button analytics are passed through unchanged.
 */
package com.solrino.presentation.model.activityplanner.wizard

import com.solrino.domain.model.activityplanner.ActivityPlannerWizardThirdScreenModel
import com.solrino.presentation.model.listitem.ObjectListItemViewData
import com.solrino.presentation.model.type.ContentRestrictionTypeViewData

data class ActivityPlannerInterestsPageViewData(
    val tiles: List<ObjectListItemViewData>,
    val nextButtonAnalytics: Map<String, String>,
    val pageAnalytics: Map<String, String>
) {
    companion object {
        /**
         * Each tile maps in order to one list item with positional arguments: id, title, an empty
         * third value, the image URL, false, no content restriction, then the tile's own
         * analytics.
         */
        fun from(model: ActivityPlannerWizardThirdScreenModel): ActivityPlannerInterestsPageViewData {
            return ActivityPlannerInterestsPageViewData(
                tiles = model.tiles.map { tile ->
                    ObjectListItemViewData(
                        tile.id,
                        tile.title,
                        "",
                        tile.image?.url.orEmpty(),
                        false,
                        ContentRestrictionTypeViewData.NONE,
                        tile.analytics
                    )
                },
                nextButtonAnalytics = model.nextButtonAnalytics,
                pageAnalytics = model.pageAnalytics
            )
        }
    }
}
