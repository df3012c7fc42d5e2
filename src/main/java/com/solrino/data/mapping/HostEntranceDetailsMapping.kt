package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.HostEntranceDetailsComponentModel
import com.solrino.domain.model.component.type.OpenStateTypeModel
import com.solrino.domain.model.component.type.PricingTypeModel

/**
 * Both values are resolved from their raw form with find.
 */
internal fun BlockContentResponse.toHostEntranceDetailsComponent(): HostEntranceDetailsComponentModel =
    HostEntranceDetailsComponentModel(
        openingState = OpenStateTypeModel.find(key = openState),
        pricing = PricingTypeModel.find(key = pricing),
    )
