/*
 * Describes a headed grid of object list items with a size, analytics and an optional view-more
 * action.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.action.ActionModel
import com.solrino.domain.model.component.type.ComponentSizeTypeModel

data class ObjectGridComponentModel(
    val header: String,
    val items: List<ListItemModel.Object>,
    val size: ComponentSizeTypeModel,
    val viewMoreAction: ActionModel?,
    val analytics: Map<String, String>,
) : ComponentModel()
