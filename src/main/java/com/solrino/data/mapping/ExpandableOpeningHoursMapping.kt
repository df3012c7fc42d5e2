/*
 * Builds the expandable opening hours model from a block response. hideSeeMore defaults to false
 * and the open state key is resolved through find. Each day entry becomes a day-hours model in
 * response order.
 */
package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.ExpandableOpeningHoursComponentModel
import com.solrino.domain.model.component.type.OpenStateTypeModel

internal fun BlockContentResponse.toExpandableOpeningHoursComponent(): ExpandableOpeningHoursComponentModel =
    ExpandableOpeningHoursComponentModel(
        hideSeeMore = hideSeeMore ?: false,
        header = header.orEmpty(),
        openState = OpenStateTypeModel.find(key = openState),
        days = mapOpeningDaysHours()
    )

private fun BlockContentResponse.mapOpeningDaysHours(): List<ExpandableOpeningHoursComponentModel.OpeningDayHoursComponentModel> =
    days.orEmpty().map {
        // day is passed through with no default, unlike openingHours, which falls back to empty.
        ExpandableOpeningHoursComponentModel.OpeningDayHoursComponentModel(
            day = it.day,
            openingHours = it.openingHours.orEmpty()
        )
    }
