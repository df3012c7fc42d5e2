/*
 * Wraps one day's entry from the expandable opening-hours model as two display strings. equals,
 * hashCode and toString are hand-written over day and hours.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.ExpandableOpeningHoursComponentModel

class OpeningDayHoursViewData(
  val day: String,
  val hours: String,
) {
    companion object {
        fun from(model: ExpandableOpeningHoursComponentModel.OpeningDayHoursComponentModel): OpeningDayHoursViewData =
            OpeningDayHoursViewData(
                day = model.day,
                hours = model.openingHours,
            )
    }

    override fun toString(): String = "OpeningDayHoursViewData(day=$day, hours=$hours)"

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is OpeningDayHoursViewData -> false
            day != other.day -> false
            hours != other.hours -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        var result = day.hashCode()
        result = 31 * result + hours.hashCode()
        return result
    }
}
