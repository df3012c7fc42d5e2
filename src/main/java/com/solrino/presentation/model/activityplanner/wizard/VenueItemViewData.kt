/*
 * A venue's id and display name, with closing days null by default.
 */
package com.solrino.presentation.model.activityplanner.wizard

data class VenueItemViewData(
    val id: String,
    val name: String,
    val closingDays: ClosingDaysViewData? = null,
)
