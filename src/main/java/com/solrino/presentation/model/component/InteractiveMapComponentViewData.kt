/*
 * Converts an interactive map model into view data, mapping bounds, markers and nested drawer
 * components through their own from methods.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.InteractiveMapComponentModel

data class InteractiveMapComponentViewData(
    val bounds: BoundsViewData,
    val markers: List<MarkerViewData>,
    val drawerComponents: List<ComponentViewData>
) : ComponentViewData() {
    companion object {
        /**
         * mapNotNull drops markers whose conversion returns null, so there may be fewer markers
         * than in the model.
         */
        fun from(model: InteractiveMapComponentModel) = InteractiveMapComponentViewData(
            bounds = BoundsViewData.from(model.bounds),
            markers = model.markers.mapNotNull { MarkerViewData.from(it) },
            drawerComponents = model.drawerComponents.map { drawerModel ->
                ComponentViewData.from(drawerModel)
            }
        )
    }
}
