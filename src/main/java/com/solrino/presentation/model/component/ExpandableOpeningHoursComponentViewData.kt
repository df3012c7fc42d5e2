/*
 * Builds opening-hours view data from the domain model. The flag and header are copied, the open
 * state goes through OpenStateType.from and each day through OpeningDayHoursViewData.from.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.ExpandableOpeningHoursComponentModel
import com.solrino.presentation.model.type.OpenStateType

data class ExpandableOpeningHoursComponentViewData(
    val hideSeeMore: Boolean,
    val header: String,
    val state: OpenStateType,
    val days: List<OpeningDayHoursViewData>,
) : ComponentViewData() {
    companion object {
        /**
         * The arguments are positional, so any reordering of the constructor's parameters must be
         * matched here.
         */
        fun from(model: ExpandableOpeningHoursComponentModel) =
            ExpandableOpeningHoursComponentViewData(
                model.hideSeeMore,
                model.header,
                OpenStateType.from(model.openState),
                model.days.map(OpeningDayHoursViewData::from),
            )
    }
}
