/*
 * Carries a spacing size in pixels from the domain model to the presentation layer unchanged.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.SpacingComponentModel

data class SpacingComponentViewData(
    val pixels: Int
): ComponentViewData() {

    companion object {
        fun from(model: SpacingComponentModel) = SpacingComponentViewData(
            pixels = model.pixels,
        )
    }
}
