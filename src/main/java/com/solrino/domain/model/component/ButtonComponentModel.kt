/*
 * Holds a button component as an immutable ComponentModel subtype, combining a button type, label,
 * optional action and icon, size and analytics.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.action.ActionModel
import com.solrino.domain.model.component.type.ButtonTypeModel
import com.solrino.domain.model.component.type.ComponentSizeTypeModel
import com.solrino.domain.model.component.type.IconTypeModel

/**
 * Unlike the banner models, it carries its own id; action and icon may be null, and size uses
 * ComponentSizeTypeModel like the artist profile.
 */
data class ButtonComponentModel(
    val id: String,
    val type: ButtonTypeModel,
    val text: String,
    val action: ActionModel?,
    val icon: IconTypeModel?,
    val size: ComponentSizeTypeModel,
    val analytics: Map<String, String>
) : ComponentModel()
