package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.CreditsCardComponentModel

internal fun BlockContentResponse.toCreditsCardComponent(): CreditsCardComponentModel =
    CreditsCardComponentModel(
        shortDescription = shortDescription.orEmpty(),
        copyright = copyright.orEmpty().map { it.toDomain() }
    )
