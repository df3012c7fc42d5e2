package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.HostEntranceDetailsComponentModel
import com.solrino.domain.model.component.type.OpenStateTypeModel
import com.solrino.domain.model.component.type.PricingTypeModel

/**
 * The response's pricing field feeds pricingType, and both values are resolved from their raw form
 * with find.
 */
internal fun BlockContentResponse.toHostEntranceDetailsComponent(): HostEntranceDetailsComponentModel =
    HostEntranceDetailsComponentModel(
        openState = OpenStateTypeModel.find(value = openState),
        pricingType = PricingTypeModel.find(value = pricing),
    )
