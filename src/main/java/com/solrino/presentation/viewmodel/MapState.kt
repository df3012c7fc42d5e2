/*
 * Models the map screen as loading, error, or loaded. The loaded state carries the interactive map
 * content, the tab sections to show, an optional search text and analytics values. Each tab
 * section pairs a fixed position and a drawable icon with the domain MapTabLabel it converts to.
 */
package com.solrino.presentation.viewmodel

import com.google.android.gms.maps.model.LatLng
import com.solrino.domain.usecase.MapTabLabel
import com.solrino.presentation.R
import com.solrino.presentation.model.component.InteractiveMapComponentViewDataV2

sealed class MapState {
    object Loading : MapState()
    object Error : MapState()

    data class Loaded(
        val content: InteractiveMapComponentViewDataV2,
        val tabs: List<MapTabSection> = DEFAULT_SECTIONS,
        var searchText: String? = null,
        private var userLastLocation: LatLng? = null,
        val analytics: Map<String, String>,
    ) : MapState() {

        /**
         * index sets the tab order: DEFAULT_SECTIONS is sorted by it, so Trending (0) comes first
         * and Sculptures (5) last, whatever the listing order.
         */
        sealed class MapTabSection(val index: Int, val iconResId: Int) {

            abstract fun toMapTabLabel(): MapTabLabel

            object Trending : MapTabSection(0, R.drawable.ic_thunder) {
                override fun toMapTabLabel() = MapTabLabel.TRENDING
            }

            object Museums : MapTabSection(1, R.drawable.ic_places) {
                override fun toMapTabLabel() = MapTabLabel.MUSEUMS
            }

            object Exhibitions : MapTabSection(2, R.drawable.ic_exhibitions) {
                override fun toMapTabLabel() = MapTabLabel.EXHIBITIONS
            }

            object Objects : MapTabSection(3, R.drawable.ic_objects) {
                override fun toMapTabLabel() = MapTabLabel.OBJECTS
            }

            object StreetArt : MapTabSection(4, R.drawable.ic_spray) {
                override fun toMapTabLabel() = MapTabLabel.STREET_ART
            }

            object Sculptures : MapTabSection(5, R.drawable.ic_sculpture) {
                override fun toMapTabLabel() = MapTabLabel.SCULPTURES
            }
        }

        private companion object {
            private val DEFAULT_SECTIONS: List<MapTabSection> = listOf(
                MapTabSection.Trending,
                MapTabSection.Museums,
                MapTabSection.Exhibitions,
                MapTabSection.Objects,
                MapTabSection.StreetArt,
                MapTabSection.Sculptures,
            ).sortedBy { it.index }
        }
    }
}
