/*
 * Converts a domain activity group into display data, mapping its optional image and each activity
 * card and deriving whether every activity is checked.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.activityplanner.ActivityContainerGroupModel
import com.solrino.presentation.model.activityplanner.activity.ActivityCardViewData

data class ActivityContainerGroupViewData(
    val isExpanded: Boolean = false,
    val sid: String,
    val title: String,
    val description: String,
    val imageResponse: ImageContainerImageViewData?,
    val items: List<ActivityCardViewData>,
    val analytics: Map<String, String>,
) {
    /**
     * Computed once when the object is built, including through copy. With no items, all returns
     * true, so an empty group counts as fully checked.
     */
    val isAllActivitiesChecked = items.all { it.isChecked }

    companion object {
        fun from(model: ActivityContainerGroupModel) =
            ActivityContainerGroupViewData(
                sid = model.sid,
                title = model.title,
                description = model.description,
                imageResponse =
                    model.imageResponse?.let { ImageContainerImageViewData.from(it) },
                items = model.items.map { ActivityCardViewData.from(it) },
                analytics = model.analytics,
            )
    }
}
