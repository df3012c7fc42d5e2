package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.HostPartOfCardComponentModel

/**
 * Missing header or hosts become an empty heading and an empty host list.
 */
fun BlockContentResponse.toHostPartOfCardComponent(): HostPartOfCardComponentModel =
    HostPartOfCardComponentModel(
        heading = header.orEmpty(),
        hosts = hosts.orEmpty().map { it.toDomain() },
    )
