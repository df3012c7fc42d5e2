/*
 * Converts an activity container component into display data, mapping every group through its own
 * factory so that each one starts collapsed.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.ActivityContainerComponentModel

data class ActivityContainerViewData(
    private val isOwner: Boolean,
    val userVisitSid: String,
    val groups: List<ActivityContainerGroupViewData>,
) : ComponentViewData() {

    companion object {
        fun from(model: ActivityContainerComponentModel) = ActivityContainerViewData(
            isOwner = model.isOwner,
            userVisitSid = model.userVisitSid,
            groups = model.groups.map { ActivityContainerGroupViewData.from(it) },
        )
    }
}
