/*
 * Dialog content: a message, an optional icon type and its button components.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.component.type.IconTypeModel

data class DialogModel(
    val buttons: List<ButtonComponentModel>,
    val icon: IconTypeModel?,
    val message: String,
)
