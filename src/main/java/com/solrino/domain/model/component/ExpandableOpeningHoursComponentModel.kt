/*
 * Value model for an opening-hours component, made of a header, an open-state type, a list of day
 * rows and a flag for hiding see-more.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.component.type.OpenStateTypeModel

data class ExpandableOpeningHoursComponentModel(
    val hideSeeMore: Boolean,
    val header: String,
    val openState: OpenStateTypeModel,
    val days: List<OpeningDayHoursComponentModel>
) : ComponentModel() {
    /**
     * Each row keeps both the day and its hours as plain strings.
     */
    data class OpeningDayHoursComponentModel(val day: String, val openingHours: String)
}
