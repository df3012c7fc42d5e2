/*
 * One shortcut card: a title, an image string, and button text and type. Its action is nullable.
 * It also carries string-to-string analytics pairs.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.action.ActionModel
import com.solrino.domain.model.component.type.ButtonTypeModel

data class ShortcutCardItemModel(
    val title: String,
    val image: String,
    val buttonText: String,
    val buttonType: ButtonTypeModel,
    val action: ActionModel?,
    val analytics: Map<String, String>
)
