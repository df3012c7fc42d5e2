package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.data.model.toDomain
import com.solrino.domain.model.component.InteractiveMapComponentModel
import com.solrino.domain.model.component.InteractiveMapComponentModelV2
import com.solrino.domain.model.map.MapFilteringModel

fun BlockContentResponse.toInteractiveMapComponent(): InteractiveMapComponentModel =
    InteractiveMapComponentModel(
        id = id.orEmpty(),
        bounds = bounds.toDomain(),
        markers = markers.orEmpty().mapNotNull { it.toDomain() },
        drawerComponents = drawerComponents.orEmpty().mapNotNull { it.toDomain() },
    )

/**
 * Without filtering data, a filter with no types or groups is used, so mapFiltering is never null.
 */
fun BlockContentResponse.toInteractiveMapComponentV2(): InteractiveMapComponentModelV2 =
    InteractiveMapComponentModelV2(
        id = id.orEmpty(),
        bounds = bounds.toDomain(),
        markers = markers.orEmpty().mapNotNull { it.toDomain() },
        mapFiltering = mapFiltering?.toDomain() ?: MapFilteringModel(
            types = listOf(),
            groups = listOf(),
        ),
        analytics = analytics.orEmpty(),
    )
