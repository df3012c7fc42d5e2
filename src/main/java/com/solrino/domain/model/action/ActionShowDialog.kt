/*
 * Action subtype describing a dialog: an optional icon, title and message text, and the buttons it
 * shows.
 */
package com.solrino.domain.model.action

import com.solrino.domain.model.component.ButtonComponentModel
import com.solrino.domain.model.component.type.IconTypeModel

data class ActionShowDialog(
    val icon: IconTypeModel?,
    val title: String,
    val message: String,
    val buttons: List<ButtonComponentModel>
): ActionModel()
