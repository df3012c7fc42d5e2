package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.ActivityContainerComponentModel

/**
 * A missing isOwner is treated as not the owner. Missing groups give an empty list.
 */
fun BlockContentResponse.toActivityContainerComponent(): ActivityContainerComponentModel =
    ActivityContainerComponentModel(
        isOwner = isOwner ?: false,
        userVisitSid = userVisitSid.orEmpty(),
        groups = groups.orEmpty().map { it.toDomain() },
    )
