/*
 * Holds one page's identifier, component list and string analytics, plus optional action bar, open
 * action, dialog and full-screen content.
 */
package com.solrino.domain.model.page

import com.solrino.domain.model.action.ActionModel
import com.solrino.domain.model.bar.ActionBarModel
import com.solrino.domain.model.component.ComponentModel
import com.solrino.domain.model.component.DialogModel

/**
 * Generated equality compares all seven fields, including list and map contents.
 */
data class GenericPageModel(
    val sid: String,
    val actionBar: ActionBarModel?,
    val openAction: ActionModel?,
    val components: List<ComponentModel>,
    val analytics: Map<String, String>,
    val dialog: DialogModel?,
    val fullScreenPage: FullScreenPageModel?
)
