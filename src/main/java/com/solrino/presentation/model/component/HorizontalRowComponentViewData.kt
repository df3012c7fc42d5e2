/*
 * Builds row view data from a domain row model by converting each child block with
 * ComponentViewData.from, keeping the blocks' order.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.HorizontalRowComponentModel

/**
 * A layout component that arranges its children horizontally.
 */
data class HorizontalRowComponentViewData(
    val blocks: List<ComponentViewData>
) : ComponentViewData() {
    companion object {
        fun from(model: HorizontalRowComponentModel): HorizontalRowComponentViewData {
            // An empty blocks list gives a row with no children.
            return HorizontalRowComponentViewData(
                blocks = model.blocks.map { ComponentViewData.from(it) }
            )
        }
    }
}
