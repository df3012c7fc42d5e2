/*
 * Gives the domain closing-days model a view-data form with one list of dates for each recurrence:
 * once, weekly, monthly and yearly.
 */
package com.solrino.presentation.model.activityplanner.wizard

import com.solrino.domain.model.activityplanner.ClosingDaysModel
import java.util.Date

data class ClosingDaysViewData(
    val `once`: List<Date>,
    val weekly: List<Date>,
    val monthly: List<Date>,
    val yearly: List<Date>,
) {
    companion object {
        fun from(model: ClosingDaysModel): ClosingDaysViewData =
            with(model) {
                // The arguments are positional, so their order must match the constructor's field
                // order, or the lists would land in the wrong recurrence.
                ClosingDaysViewData(
                    `once`,
                    weekly,
                    monthly,
                    yearly
                )
            }
    }
}
