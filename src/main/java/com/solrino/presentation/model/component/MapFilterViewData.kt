package com.solrino.presentation.model.component

import com.solrino.domain.model.map.MapFilterModel

data class MapFilterViewData(
    val selected: Boolean,
    val text: String,
    val id: String
) {
    companion object {
        fun from(model: MapFilterModel) =
            MapFilterViewData(
                selected = model.selected,
                text = model.text,
                id = model.id
            )
    }
    /**
     * Inverse of from: copies the same three fields back, so a changed selected flag reaches the
     * domain model.
     */
    fun toDomainModel(): MapFilterModel =
        MapFilterModel(
            selected = selected,
            text = text,
            id = id
        )
}
