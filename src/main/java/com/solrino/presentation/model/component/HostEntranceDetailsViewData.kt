/*
 * Builds entrance details view data by converting the domain model's opening state and pricing
 * through their own from functions.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.HostEntranceDetailsComponentModel
import com.solrino.presentation.model.type.OpenStateType
import com.solrino.presentation.model.type.PricingTypeViewData

data class HostEntranceDetailsViewData(
    val state: OpenStateType,
    val pricing: PricingTypeViewData
) : ComponentViewData() {

    companion object {

        fun from(model: HostEntranceDetailsComponentModel): HostEntranceDetailsViewData {
            // Arguments are positional, so their order must match the constructor: state first,
            // then pricing.
            return HostEntranceDetailsViewData(
                    OpenStateType.from(
                        model
                            .openingState
                    ),
                    PricingTypeViewData.from(model.pricing)
                )
        }
    }
}
