/*
 * Holds the activity container view data, which stays null until it is supplied.
 */
package com.solrino.presentation.viewmodel.activityplanner

import com.solrino.presentation.model.component.ActivityContainerViewData

data class ActivityContainerState(
    val data: ActivityContainerViewData? = null
)
