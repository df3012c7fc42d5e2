/*
 * Converts one domain tab into presentation data: its name, an icon looked up from the model's
 * icon value, and its nested components.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.TabModel
import com.solrino.presentation.ui.designsystem.theme.Icon

/**
 * Does not extend ComponentViewData itself; icon is nullable.
 */
data class TabComponentViewData(
    val name: String,
    val icon: Icon?,
    val components: List<ComponentViewData>
) {

    companion object {
        /**
         * Each nested component goes through ComponentViewData.from, keeping order.
         */
        fun from(model: TabModel) = TabComponentViewData(
            name = model.name,
            icon = Icon.getIcon(model.icon),
            components = model.components.map { componentModel ->
                ComponentViewData.from(componentModel)
            },
        )
    }
}
