package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.HostPartOfCardComponentModel

/**
 * Missing header or hosts become an empty header and an empty host list.
 */
fun BlockContentResponse.toHostPartOfCardComponent(): HostPartOfCardComponentModel =
    HostPartOfCardComponentModel(
        header = header.orEmpty(),
        items = hosts.orEmpty().map { it.toDomain() },
    )
