/*
 * Pairs an opening state with a pricing type; both values are required and non-null.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.component.type.OpenStateTypeModel
import com.solrino.domain.model.component.type.PricingTypeModel

data class HostEntranceDetailsComponentModel(
    val openingState: OpenStateTypeModel,
    val pricing: PricingTypeModel
) : ComponentModel()
