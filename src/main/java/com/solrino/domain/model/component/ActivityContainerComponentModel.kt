/*
 * ComponentModel variant grouping ActivityContainerGroupModel entries with an ownership flag and a
 * visit identifier string.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.activityplanner.ActivityContainerGroupModel

data class ActivityContainerComponentModel(
    val isOwner: Boolean,
    val userVisitSid: String,
    val groups: List<ActivityContainerGroupModel>
) : ComponentModel()
