package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.data.model.BoundsResponseKt
import com.solrino.domain.model.component.InteractiveMapComponentModel
import com.solrino.domain.model.component.InteractiveMapComponentModelV2
import com.solrino.domain.model.map.MapFilteringModel

/**
 * The first version carries drawer components, which are dropped the same way when their
 * conversion yields null. It has no filtering or analytics.
 */
fun BlockContentResponse.toInteractiveMapComponent(): InteractiveMapComponentModel =
    InteractiveMapComponentModel(
        id = id.orEmpty(),
        bounds = BoundsResponseKt.toDomain(bounds),
        markers = markers.orEmpty().mapNotNull { it.toDomain() },
        drawerComponents = drawerComponents.orEmpty().mapNotNull { it.toDomain() },
    )

/**
 * Without filtering data, a filter with no top or category filters is used, so filtering is never
 * null.
 */
fun BlockContentResponse.toInteractiveMapComponentV2(): InteractiveMapComponentModelV2 =
    InteractiveMapComponentModelV2(
        id = id.orEmpty(),
        bounds = BoundsResponseKt.toDomain(bounds),
        markers = markers.orEmpty().mapNotNull { it.toDomain() },
        filtering = mapFiltering?.toDomain() ?: MapFilteringModel(
            topFilters = listOf(),
            categoryFilters = listOf(),
        ),
        analytics = analytics.orEmpty(),
    )
